/*
 * Shows a screen whose TextView holds a fixed set of HTML hyperlinks that the user can tap.
 */
package com.obreno.dreaminterpretation;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class Jashnvare extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jashnvare);

        TextView w= (TextView) findViewById(R.id.www);
        String text="<a href='http://iranappfest.com/1957,Seven_Tick_-_Essential_English_Word'> لغات ضروری انگلیسی </a><br/><br/><a href='http://iranappfest.com/2051,Dream_Interpretation_banafsh'> تعبیر خواب بنفش </a>" +
                "<br/><br/><a href='http://iranappfest.com/profile/184'> دیگر اپ ها </a>";
        // Html.fromHtml turns each anchor tag into a clickable span and each br tag into a line
        // break.
        w.setText(Html.fromHtml(text));
        // Without this movement method the links would be drawn but taps would not open them.
        w.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
