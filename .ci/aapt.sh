# Unpacks every AAR onto the class path and links the app's resources with the libraries' ones:
# aapt writes R for com.jalverio.doctors and each library package, and the apk that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
mkdir -p $T/aar $T/classes $T/generated-sources/r
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  if [ ! -d $T/aar/$n ]; then
    mkdir -p $T/aar/$n
    (cd $T/aar/$n && jar xf $f)
  fi
  [ -f $T/aar/$n/classes.jar ] && (cd $T/classes && jar xf $T/aar/$n/classes.jar && rm -rf META-INF)
done
res=""; pk=""
for d in $T/aar/*/; do
  [ -d "$d/res" ] || continue
  res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  pk="$pk:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "${pk#:}" -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.jalverio.doctors
P
