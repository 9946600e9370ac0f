package com.zentalix.blizzard.ui.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Decodes a picture at about [size] pixels a side for an image tile: [decode] is called once with
 * bounds-only options, then with the largest power-of-two sample size that keeps both sides at
 * least [size]. Null when [decode] gives no image.
 */
fun decodeTile(size: Int, decode: (BitmapFactory.Options) -> Bitmap?): Bitmap? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    decode(bounds)
    var sampleSize = 1
    while (bounds.outWidth / (sampleSize * 2) >= size && bounds.outHeight / (sampleSize * 2) >= size) {
        sampleSize *= 2
    }
    return decode(BitmapFactory.Options().apply { inSampleSize = sampleSize })
}
