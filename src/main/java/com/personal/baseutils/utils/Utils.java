/*
 * Static helpers shared across screens: text checks, date and time text, picture loading and
 * compression, keyboard and layout sizing, and sorting of contact lists. The date methods all
 * format through format. toMillis turns seconds, milliseconds or "yyyy-MM-dd HH:mm:ss" text into
 * milliseconds for recentDate and timeDiffLong, and span builds the relative wording. The only
 * mutable state is lastClick, read and written by isFastDoubleClick. The constant EMOJI list
 * drives getHtmlReplace.
 */
package com.personal.baseutils.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.PharmaceuitalInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Utils {
    /**
     * Emoticon names are split on single spaces, and position gives the image name: index 0 maps
     * to emoji_001 and index 9 to emoji_010. Inserting or reordering a name shifts every later
     * image.
     */
    private static final String[] EMOJI = "高兴 闭眼笑 酷 坏笑 滑稽 可爱 挤眉弄眼 挤眼吐舌 微笑 笑岔气 笑出冷汗 笑哭 笑迷迷 笑逐颜开 心情不错 飞吻 亲亲 吻 白眼 抱抱 悲伤 笨死 生气 哭 呆呆 震惊 闭嘴 不满 不是滋味 不作评论 馋 沉思 瞠目结舌 愁眉苦脸 打喷嚏 大吃一惊 大哭 担心 发怒 见钱眼开 惊怕 惊讶 精疲力尽 恐惧 口罩 宽慰 困惑 困死了 冷汗 咧嘴笑 流口水 满眼星星 面无表情 目瞪口呆 难堪的 牛仔 呕吐 轻蔑 色 生病 失望 受伤 睡着 思考 天使 挑逗 头脑风暴 头晕 吐舌头 无语 无助 捂嘴 吓出冷汗 小丑 心灰意冷 嘘 研究 涨红脸 皱眉 诅咒".split(" ");
    /**
     * Time of the last isFastDoubleClick call in milliseconds, shared by all callers. It is 0
     * before the first call, so that call returns false.
     */
    private static long lastClick;

    public static boolean isEmpty(String s) {
        // Whitespace-only text counts as empty, so "  " is treated like null.
        return s == null || s.trim().length() == 0;
    }

    /** Server addresses may come without a scheme: "host/path" becomes "http://host/path". */
    public static String UrlWithHttp(String url) {
        if (isEmpty(url) || url.startsWith("http")) return url;
        return "http://" + url;
    }

    /** Loads a picture into the view; type ("head", "pic", "message") only names the kind of picture. */
    public static void LoadPicUrl(Context context, String url, ImageView view, String tag, String type) {
        // Light grey fill shown while loading and also when the load fails.
        ColorDrawable empty = new ColorDrawable(0xFFEEEEEE);
        // dontAnimate skips Glide's fade so the picture appears at once.
        Glide.with(context).load(UrlWithHttp(url)).placeholder(empty).error(empty).dontAnimate().into(view);
    }

    public static void LoadPic(Context context, int resId, ImageView view) {
        Glide.with(context).load(resId).dontAnimate().into(view);
    }

    private static String format(long millis, String pattern) {
        // Each call creates a new SimpleDateFormat, because that class is not thread-safe. An
        // empty pattern falls back to "yyyy-MM-dd HH:mm:ss".
        return new SimpleDateFormat(isEmpty(pattern) ? "yyyy-MM-dd HH:mm:ss" : pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Seconds since the epoch to text. */
    public static String convertDate(String seconds, String pattern) {
        // The value is multiplied by 1000 because Date takes milliseconds, so "60" becomes 60000.
        // Non-numeric text throws NumberFormatException.
        return isEmpty(seconds) ? "" : format(Long.parseLong(seconds.trim()) * 1000, pattern);
    }

    /** Milliseconds since the epoch to text. */
    public static String convertSencodDate(String millis, String pattern) {
        return isEmpty(millis) ? "" : format(Long.parseLong(millis.trim()), pattern);
    }

    /** Text in the pattern to seconds since the epoch ("" when it does not parse). */
    public static String convertTime(String time, String pattern) {
        try {
            // getTime gives milliseconds, so dividing by 1000 yields seconds. A null time or
            // pattern raises NullPointerException, which is caught and gives "".
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime() / 1000 + "";
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /** "year", "month", "day" or "day2" (two digits) of today, or today in the given pattern. */
    public static String currentDate(String what) {
        // "day" gives "5" for the fifth while "day2" gives "05". Any other value is used as the
        // pattern itself.
        String p = "year".equals(what) ? "yyyy" : "month".equals(what) ? "MM" : "day".equals(what) ? "d" : "day2".equals(what) ? "dd" : what;
        return format(System.currentTimeMillis(), p);
    }

    /**
     * Returns 0 for empty or unparsable text, which callers treat as no time.
     */
    private static long toMillis(String time) {
        if (isEmpty(time)) return 0;
        if (time.trim().matches("\\d+")) {
            long t = Long.parseLong(time.trim());
            // Digit strings below 100000000000 are taken as seconds, so "1500000000" becomes
            // 1500000000000. A 13-digit value is already in milliseconds.
            return t < 100000000000L ? t * 1000 : t;
        }
        // Non-digit text must match "yyyy-MM-dd HH:mm:ss". convertTime returns seconds, hence the
        // multiplication by 1000.
        String s = convertTime(time, "yyyy-MM-dd HH:mm:ss");
        return s.isEmpty() ? 0 : Long.parseLong(s) * 1000;
    }

    private static String span(long seconds, String suffix) {
        // Under an hour the text shows whole minutes and never less than 1: 150 s gives "2分钟" and
        // 30 s gives "1分钟".
        if (seconds < 3600) return Math.max(1, seconds / 60) + "分钟" + suffix;
        // Integer division rounds down, so 7200 s gives "2小时" and 90000 s gives "1天".
        if (seconds < 86400) return seconds / 3600 + "小时" + suffix;
        return seconds / 86400 + "天" + suffix;
    }

    /** How long ago: "刚刚", "5分钟前", "3小时前", "2天前", or the date when older than 30 days. */
    public static String recentDate(String time) {
        long t = toMillis(time);
        // 0 means the time was missing or did not parse, and it is shown as empty text.
        if (t == 0) return "";
        // A future time makes d negative, so it falls into "刚刚".
        long d = (System.currentTimeMillis() - t) / 1000;
        if (d < 60) return "刚刚";
        // Times up to 30 days old get the relative text, for example 172800 s gives "2天前". Older
        // times show the date.
        return d < 30 * 86400L ? span(d, "前") : format(t, "yyyy-MM-dd");
    }

    /** Difference of two times in seconds; "" when less than five minutes apart. */
    public static String getDifferentTime(long a, long b) {
        // The order of a and b does not matter. A difference under 300 gives empty text, while 600
        // gives "10分钟前".
        long d = Math.abs(a - b);
        return d < 300 ? "" : span(d, "前");
    }

    /** Time left until the given time, "" when it has come. */
    public static String timeDiffLong(String time) {
        // A missing time counts as 0 ms, so d is negative and the result is empty.
        long d = (toMillis(time) - System.currentTimeMillis()) / 1000;
        return d <= 0 ? "" : span(d, "后");
    }

    /** Weekday of a "MM-dd HH:mm" time in the current year. */
    public static String getWeek(String time) {
        try {
            // The input "MM-dd HH:mm" has no year, so the current year is put in front before
            // parsing. Locale.CHINA gives the weekday name in Chinese.
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(currentDate("year") + "-" + time);
            return new SimpleDateFormat("EEEE", Locale.CHINA).format(d);
        } catch (ParseException e) {
            return "";
        }
    }

    public static String setFormat(String pattern, String number) {
        // With pattern "0.00", "3" gives "3.00" and "" gives "0.00". Non-numeric text throws
        // NumberFormatException.
        return new DecimalFormat(pattern).format(isEmpty(number) ? 0 : Double.parseDouble(number));
    }

    public static float toFloat(String s) {
        // Empty text gives 0, and any other text must parse as a float.
        return isEmpty(s) ? 0 : Float.parseFloat(s.trim());
    }

    /** Text with the part from start to end at the given size (sp). */
    public static CharSequence changeBig(Context context, String text, int start, int end, int size) {
        SpannableString s = new SpannableString(text);
        // A range that is out of bounds or empty is ignored and the text is returned unstyled. The
        // true argument makes the size density-independent rather than raw pixels.
        if (start >= 0 && start < end && end <= text.length())
            s.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /** Keeps an amount typed in the field to at most two decimals. */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String t = s.toString();
                // A leading dot gets a zero in front: ".5" becomes "0.5".
                if (t.startsWith(".")) t = "0" + t;
                // Digits beyond two after the dot are cut: "12.345" becomes "12.34".
                if (t.contains(".") && t.length() - t.indexOf('.') > 3) t = t.substring(0, t.indexOf('.') + 3);
                // setText fires this listener again. The equality check ends that second pass,
                // which finds nothing to change, so it does not recurse.
                if (!t.equals(s.toString())) {
                    editText.setText(t);
                    // Puts the cursor back at the end after the text is replaced.
                    editText.setSelection(t.length());
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    public static boolean isMobile(String s) {
        // Requires exactly 11 digits starting with 1, so spaces or a leading +86 fail.
        return s != null && s.matches("1\\d{10}");
    }

    public static boolean isChinese(String s) {
        // Every character must lie in the basic CJK range, and empty text fails because of the +.
        return s != null && s.matches("[\\u4e00-\\u9fa5]+");
    }

    /** 18-digit resident ID number with its check digit (or the older 15-digit form). */
    public static boolean IDCardValidate(String id) {
        if (id == null) return false;
        // The 15-digit form has no check digit, so any 15 digits pass.
        if (id.matches("\\d{15}")) return true;
        if (!id.matches("\\d{17}[\\dxX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        // Weighted sum of the first 17 digits, with one weight per position.
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        // sum % 11 selects the expected check character, so remainder 0 expects '1' and remainder
        // 2 expects 'x'. toLowerCase lets an upper-case X match.
        return "10x98765432".charAt(sum % 11) == Character.toLowerCase(id.charAt(17));
    }

    public static boolean isHasNet(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as offline.
        return info != null && info.isConnected();
    }

    /** True when called again within half a second. */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // lastClick is updated on every call, so in a run of taps each less than 500 ms apart,
        // every tap after the first returns true.
        boolean fast = now - lastClick < 500;
        lastClick = now;
        return fast;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getFileRoot(Context context) {
        File dir = context.getExternalFilesDir(null);
        // Falls back to internal storage when external storage is not available.
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static void deleteFile(String path) {
        // The result of delete is ignored, so a missing file is not an error.
        if (path != null) new File(path).delete();
    }

    public static void saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null) return;
        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // Write errors are only printed, so the caller cannot tell that the file was not
            // written.
            e.printStackTrace();
        }
    }

    public static void saveBitmap2file(Bitmap bitmap, String path) {
        saveBitmap(bitmap, new File(path));
    }

    /** Lowers the JPEG quality until the picture is under 100 KB. */
    public static Bitmap compressImage(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops in steps of 10 from 100 and stops at 10, so a very large picture can stay
        // above 100 KB.
        while (out.size() > 100 * 1024 && quality > 10) {
            // reset discards the previous attempt so that size measures only the new encoding.
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The result is the decoded JPEG, not the bitmap passed in.
        return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
    }

    /** Decodes a picture file scaled down to fit w x h. */
    public static Bitmap convertToBitmap(String path, int w, int h) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // The first pass reads only the picture's size, without allocating pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        // scale doubles while the halved picture still covers w x h. For example, 4000x3000 with
        // target 1000x750 ends at 4 and decodes to 1000x750.
        int scale = 1;
        while (o.outWidth / (scale * 2) >= w && o.outHeight / (scale * 2) >= h) scale *= 2;
        o.inJustDecodeBounds = false;
        // The loop only doubles scale, so inSampleSize is always a power of two.
        o.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, o);
    }

    /** Opens the system crop screen; the cropped bitmap comes back as extra "data" and in small.jpg on external storage, under request code 3. */
    public static void startPhotoZoom(Activity activity, Uri uri, int w, int h) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Aspect and output both use w and h, so the crop keeps the w:h ratio at w x h pixels.
        intent.putExtra("aspectX", w);
        intent.putExtra("aspectY", h);
        intent.putExtra("outputX", w);
        intent.putExtra("outputY", h);
        intent.putExtra("return-data", true);
        // return-data puts the bitmap in the result, and EXTRA_OUTPUT also asks for small.jpg.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "small.jpg")));
        // Callers must match request code 3 in onActivityResult.
        activity.startActivityForResult(intent, 3);
    }

    /** Chat text to HTML: line breaks and each "[name]" emoticon as an image named emoji_001 ... */
    public static String getHtmlReplace(String text) {
        if (text == null) return "";
        // Escaping comes first, with & replaced before < and >, so the entities it adds and the
        // img tags added later are not escaped again. Square brackets are left alone so the
        // emoticon tokens still match.
        text = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
        // Each "[name]" becomes an img tag, where index i gives emoji_ followed by i+1 in three
        // digits.
        for (int i = 0; i < EMOJI.length; i++)
            text = text.replace("[" + EMOJI[i] + "]", String.format(Locale.US, "<img src='emoji_%03d'/>", i + 1));
        return text;
    }

    public static void showSoftInput(Context context, EditText editText) {
        // Focus comes first because the input method shows for the focused view.
        editText.requestFocus();
        imm(context).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Context context, View view) {
        // Uses the view's window token, so any attached view of that window works.
        imm(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Shows the keyboard for the field and tells whether it was shown. */
    public static boolean isShowSoftInput(Context context, EditText editText) {
        // Flag 0 asks for the keyboard explicitly, and the return value tells whether the request
        // was accepted.
        return imm(context).showSoftInput(editText, 0);
    }

    /** Whether the keyboard covers the window the field is in. */
    public static boolean isShowKeyboard(Context context, EditText editText) {
        View root = editText.getRootView();
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        // The keyboard counts as shown when more than a quarter of the root's height lies below
        // the visible frame. A root of 2000 px with bottom 1200 gives 800 > 500.
        return root.getHeight() - r.bottom > root.getHeight() / 4;
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel, so density 2.75 and 10 dp give 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Sizes the view to wRatio and hRatio of the screen width. */
    public static void setImage(Context context, View view, double wRatio, double hRatio) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view that has no params yet gets new ones.
        if (lp == null) lp = new ViewGroup.LayoutParams(0, 0);
        int w = getScreenW(context);
        lp.width = (int) (w * wRatio);
        // Both sides come from the screen width, which keeps the ratio: width 1080 with ratios 1.0
        // and 0.5 gives 1080x540.
        lp.height = (int) (w * hRatio);
        view.setLayoutParams(lp);
    }

    /** Makes the shown dialog as wide as the screen. */
    public static void setDialogFullScreen(Activity activity, Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the width changes, and the height stays as the window had it.
        lp.width = getScreenW(activity);
        window.setAttributes(lp);
    }

    /** Gives a list inside a scrolling parent the height of all its rows. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // Without an adapter the height is left as it is.
        if (adapter == null) return;
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) means an unspecified size, so each row reports its natural height.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams lp = listView.getLayoutParams();
        // Dividers sit between rows, so n rows add n-1 divider heights, and no rows give a height
        // of 0.
        lp.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(lp);
    }

    private static String key(String first, String pinyin) {
        // Letters A-Z get the prefix "0" and anything else gets "1", so lettered entries sort
        // first. Pinyin is lower-cased so case does not affect order. ("B","bai") gives "0Bbai"
        // and ("#","yi") gives "1yi".
        return (first != null && first.matches("[A-Z]") ? "0" + first : "1") + (pinyin == null ? "" : pinyin.toLowerCase(Locale.US));
    }

    /** The lists below come back sorted by first letter (A to Z, others last), then by pinyin. */
    public static List<DoctorInfo> getDoctorList(List<DoctorInfo> list, Context context) {
        // Sorts the given list in place and returns that same list.
        Collections.sort(list, (a, b) -> key(a.fistrChar, a.pinyin).compareTo(key(b.fistrChar, b.pinyin)));
        return list;
    }

    public static List<IMUserInfo> getFriendList(List<IMUserInfo> list, Context context) {
        // Same in-place sort, applied to friends.
        Collections.sort(list, (a, b) -> key(a.fistrChar, a.pinyin).compareTo(key(b.fistrChar, b.pinyin)));
        return list;
    }

    public static List<PharmaceuitalInfo> getPharmaceuitalList(List<PharmaceuitalInfo> list, Context context) {
        // Same in-place sort, applied to pharmaceutical entries.
        Collections.sort(list, (a, b) -> key(a.fistrChar, a.pinyin).compareTo(key(b.fistrChar, b.pinyin)));
        return list;
    }
}
