# Unpacks every AAR onto the class path and links the app's resources with the libraries' ones:
# aapt writes R for com.jalverio.doctors and each library package, and the apk that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
mkdir -p target/aar target/classes target/generated-sources/r
for f in target/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  if [ ! -d target/aar/$n ]; then
    mkdir -p target/aar/$n
    (cd target/aar/$n && jar xf ../../../$f)
  fi
  [ -f target/aar/$n/classes.jar ] && (cd target/classes && jar xf ../aar/$n/classes.jar && rm -rf META-INF)
done
res=""; pk=""
for d in target/aar/*/; do
  [ -d "$d/res" ] || continue
  res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  pk="$pk:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages "${pk#:}" -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.jalverio.doctors
P
