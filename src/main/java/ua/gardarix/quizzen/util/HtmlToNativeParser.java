/*
 * Turns the HTML of a question or of extra info into native views: a vertical LinearLayout with a
 * TextView for each run of text (links inside stay clickable) and an ImageView for each <img>, its
 * picture read from the assets path in src. Views are only created here, so callers may run
 * renderToView off the main thread and add the result to the screen on it.
 */
package ua.gardarix.quizzen.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ua.gardarix.quizzen.R;

public class HtmlToNativeParser {
    private static final Pattern IMG = Pattern.compile("<img\\s[^>]*?src\\s*=\\s*[\"']([^\"']+)[\"'][^>]*>", Pattern.CASE_INSENSITIVE);

    private final Activity activity;
    private final View.OnClickListener listener;
    private int fontSize = 16;
    private int textColorRes;
    private int gravity = Gravity.CENTER_HORIZONTAL;
    private int imagesMaxWidth;

    public HtmlToNativeParser(Activity activity, View.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** @param sp text size in sp */
    public void setFontSize(int sp) {
        fontSize = sp;
    }

    /** @param colorRes colour resource of the text */
    public void setTextColor(int colorRes) {
        textColorRes = colorRes;
    }

    /** @param gravity horizontal gravity of text and images */
    public void setTextOrientation(int gravity) {
        this.gravity = gravity;
    }

    /** @param dp largest width of an image; 0 lets images fill the width */
    public void setImagesMaxWidth(int dp) {
        imagesMaxWidth = dp;
    }

    public LinearLayout renderToView(String html) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (html == null) return layout;

        Matcher matcher = IMG.matcher(html);
        int start = 0;
        while (matcher.find()) {
            addText(layout, html.substring(start, matcher.start()));
            addImage(layout, matcher.group(1));
            start = matcher.end();
        }
        addText(layout, html.substring(start));
        return layout;
    }

    /** Styled text of the HTML, without the line breaks that Html.fromHtml ends paragraphs with. */
    public static SpannableStringBuilder fromHtml(String html) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        while (text.length() > 0 && Character.isWhitespace(text.charAt(text.length() - 1))) {
            text.delete(text.length() - 1, text.length());
        }
        return text;
    }

    private void addText(LinearLayout layout, String html) {
        SpannableStringBuilder text = fromHtml(html);
        if (text.toString().trim().isEmpty()) return;

        TextView textView = new TextView(activity);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        textView.setGravity(gravity);
        if (textColorRes != 0) textView.setTextColor(ContextCompat.getColor(activity, textColorRes));

        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan link : links) {
            String url = link.getURL();
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    widget.setTag(R.string.tag_url_clicked, url);
                    listener.onClick(widget);
                }
            }, text.getSpanStart(link), text.getSpanEnd(link), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.removeSpan(link);
        }
        if (links.length > 0) textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(text);
        layout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void addImage(LinearLayout layout, String src) {
        Bitmap bitmap;
        try (InputStream stream = activity.getAssets().open(src)) {
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap(bitmap);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setTag(R.string.tag_image_source, src);
        imageView.setOnClickListener(listener);
        int width = imagesMaxWidth > 0
                ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, imagesMaxWidth, activity.getResources().getDisplayMetrics())
                : LinearLayout.LayoutParams.MATCH_PARENT;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        layout.addView(imageView, params);
    }
}
