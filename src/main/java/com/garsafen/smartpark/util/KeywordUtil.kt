/*
 * Colours every non-overlapping occurrence of a keyword in a text with one foreground colour and
 * returns the result as a SpannableString.
 */
package com.garsafen.smartpark.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * 关键字高亮
 */
object KeywordUtil {

    fun highlightKeyword(color: Int, text: String, keyword: String): CharSequence {
        val span = SpannableString(text)
        // An empty keyword would match at the same index forever, so the uncoloured text is
        // returned.
        if (keyword.isEmpty()) return span
        var start = text.indexOf(keyword)
        while (start >= 0) {
            span.setSpan(ForegroundColorSpan(color), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search restarts after the match, so "aa" in "aaa" colours only the first two
            // characters.
            start = text.indexOf(keyword, start + keyword.length)
        }
        return span
    }
}
