package com.jalvivan.accountantpay.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalvivan.accountantpay.http.RetrofitUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Image loading, installed-client checks, money in fen/yuan and a few other helpers.
 */
public class Util {

    /**
     * Corner radius of the rounded cover images, in dp.
     */
    private static final int ROUNDED_RADIUS_DP = 5;

    private static final BigDecimal HUNDRED = new BigDecimal(100);

    /**
     * Loads the url into the view with rounded corners; the placeholder shows while loading and
     * on failure.
     */
    public static void displayRoundedImgView(Context context, ImageView imageView, String url, int placeholderRes) {
        int radius = (int) (ROUNDED_RADIUS_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius))
                .placeholder(placeholderRes)
                .error(placeholderRes);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Loads the url into the view cropped to a circle; the placeholder shows while loading and
     * on failure.
     */
    public static void displayCircleCropImgView(Context context, ImageView imageView, String url, int placeholderRes) {
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(placeholderRes)
                .error(placeholderRes);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Whether WeChat is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    /**
     * Whether QQ or QQ Lite is installed.
     */
    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq", "com.tencent.qqlite");
    }

    private static boolean isInstalled(Context context, String... pkgNames) {
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            for (String pkgName : pkgNames) {
                if (pkgName.equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies the asset to a file of the app and returns the file's absolute path, to hand to a
     * share. A missing asset is replaced by the bitmap of fallbackRes. Null when nothing could be
     * written.
     */
    public static String getAssetsResource(Context context, String assetName, int fallbackRes) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File file = new File(dir, assetName);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!copyAsset(context, assetName, out)) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), fallbackRes);
                if (bitmap == null) {
                    return null;
                }
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the asset to out; false when there is no such asset.
     */
    private static boolean copyAsset(Context context, String assetName, OutputStream out) throws IOException {
        InputStream in;
        try {
            in = context.getAssets().open(assetName);
        } catch (IOException e) {
            return false;
        }
        try {
            copy(in, out);
        } finally {
            in.close();
        }
        return true;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    /**
     * A random number of seconds (0 to 59).
     */
    public static int randomNum() {
        return new Random().nextInt(60);
    }

    /**
     * The "UMENG_CHANNEL" meta-data of the application in the manifest, null when there is none.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fen to yuan with two decimals, e.g. 19900 -> "199.00".
     */
    public static String changeF2Y(int fen) {
        return new BigDecimal(fen).divide(HUNDRED, 2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Fen to yuan with two decimals, e.g. 300.0 -> "3.00".
     */
    public static String changeF2Y(double fen) {
        return new BigDecimal(Double.toString(fen)).divide(HUNDRED, 2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Yuan to fen, keeping the scale of the yuan value, e.g. 199.0 -> "19900.0".
     */
    public static String changeY2F(double yuan) {
        return new BigDecimal(Double.toString(yuan)).multiply(HUNDRED).toPlainString();
    }

    /**
     * a + b in yuan, two decimals.
     */
    public static String add(float a, float b) {
        return new BigDecimal(Float.toString(a)).add(new BigDecimal(Float.toString(b)))
                .setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * a - b in yuan, two decimals.
     */
    public static String sub(float a, float b) {
        return new BigDecimal(Float.toString(a)).subtract(new BigDecimal(Float.toString(b)))
                .setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The value with two decimals, e.g. 3.0 -> "3.00".
     */
    public static String keepTwo(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Whole days from now to the due time ("yyyy-MM-dd HH:mm:ss"); negative once it has passed,
     * 0 when it cannot be read.
     */
    public static long timeCompare(String dueTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Date due = format.parse(dueTime);
            return (due.getTime() - System.currentTimeMillis()) / (24L * 60 * 60 * 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A blocking GET of order/{id} (isOrder) or user/me/ with the saved token; the body text, or
     * null on failure.
     */
    public static String requestGet(String id, boolean isOrder) {
        String path = isOrder ? "order/" + id : "user/me/";
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(RetrofitUtils.BASE_URL + path).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("token", RetrofitUtils.getToken());
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                copy(in, out);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
