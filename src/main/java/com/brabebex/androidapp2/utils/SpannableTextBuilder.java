/*
 * Collects plain text and styling separately. append grows the text and remembers where each
 * styled piece starts. build copies the text into a SpannableStringBuilder and attaches the
 * remembered spans at those offsets.
 */
package com.brabebex.androidapp2.utils;

import android.text.ParcelableSpan;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

public class SpannableTextBuilder {

    private List<StyledSegment> mSegments;
    private StringBuilder mText;


    /**
     * public constructor
     */
    public SpannableTextBuilder(){
        mText = new StringBuilder();
        mSegments = new ArrayList<>();
    }


    /**
     * method to append the text
     */
    public SpannableTextBuilder append(String text, ParcelableSpan... spans){
        if(spans!= null && spans.length>0) {
            // The offset is taken before appending, so the segment covers exactly this text; for
            // example "Hi " followed by a styled "Bob" gives a span from 3 to 6. Text without
            // spans still moves later offsets.
            mSegments.add(new StyledSegment(text, mText.length(), spans));
        }
        mText.append(text);
        return this;
    }


    /**
     * method to build the span
     */
    public SpannableStringBuilder build(){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mText.toString());
        for (StyledSegment segment : mSegments) {
            segment.applySpans(spannableStringBuilder);
        }
        return spannableStringBuilder;
    }

    @Override
    public String toString() {
        return mText.toString();
    }

    private class StyledSegment {
        private final String text;
        private final ParcelableSpan[] spans;
        private final int start;

        public StyledSegment(String text, int start, ParcelableSpan... spans) {
            this.spans = spans;
            this.text = text;
            this.start = start;
        }

        public void applySpans(SpannableStringBuilder spannableStringBuilder){
            if(spannableStringBuilder == null){
                return;
            }
            for (ParcelableSpan span : spans) {
                // Inclusive-exclusive flags extend the span over text later inserted at its start
                // but not at its end.
                spannableStringBuilder.setSpan(span, start, start + text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
