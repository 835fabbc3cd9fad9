package com.pelsaria.commonutil.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect

import java.io.InputStream

/**
 * Helpers that return new bitmaps built from the input. The input bitmap is never recycled here;
 * only the intermediate square in bitmapZoomToTargetSize2 is.
 */
object BitmapHandle {

    fun bitmapZoomByScale(pBitmap: Bitmap, pScaleX: Float, pScaleY: Float): Bitmap {

        val width = pBitmap.width
        val height = pBitmap.height

        var matrix = Matrix()
        matrix.setScale(pScaleX, pScaleY)
        // Each axis scales on its own. For example, 200x100 with scales 0.5 and 2.0 gives 100x200.
        return Bitmap.createBitmap(pBitmap, 0, 0, width, height, matrix, false)
    }

    /**
     * 지정한 크기로 Bitmap 생성해준다.
     * @param pTargetWidth Target Width
     * @param pTargetHeight Target Height
     * return Bitmap.
     */
    fun bitmapZoomToTargetSize(pBitmap: Bitmap, pTargetWidth: Int, pTargetHeight: Int): Bitmap {

        val width = pBitmap.width
        val height = pBitmap.height

        // 이미지를 줄이거나 확대 할 배열 값
        val matrix = Matrix()

        // 이미지를 특정비율로 확대나 축소 한다.
        if (pBitmap.width != pTargetWidth || pBitmap.height != pTargetHeight) {
            // Aspect ratio is not kept. For example, 100x50 to 200x200 gives scaleW 2.0 and scaleH
            // 4.0.
            val scaleW = pTargetWidth.toFloat() / pBitmap.width.toFloat()
            val scaleH = pTargetHeight.toFloat() / pBitmap.height.toFloat()
            matrix.setScale(scaleW, scaleH)
        }

        // When the size already matches, the matrix stays identity. Filtering smooths the scaled
        // pixels.
        return Bitmap.createBitmap(pBitmap, 0, 0, width, height, matrix, true)
    }

    /**
     * 정사각형 사이즈 비트맵 생성
     * */
    fun bitmapZoomToTargetSize2(pBitmap: Bitmap, pTargetWidth: Int, pTargetHeight: Int): Bitmap {

        // get squre length
        val squreLength: Int
        // The square side is the longer edge, so 300x200 gives a 300x300 canvas.
        if (pBitmap.width > pBitmap.height)
            squreLength = pBitmap.width
        else
            squreLength = pBitmap.height

        var output = Bitmap.createBitmap(squreLength, squreLength, Bitmap.Config.ARGB_8888)

        var canvas = Canvas(output)

        var paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

        // The source is drawn unscaled at the top-left. For 300x200, the bottom 100 rows keep the
        // blank initial pixels of the new bitmap.
        canvas.drawBitmap(pBitmap, Rect(0, 0, pBitmap.width, pBitmap.height), Rect(0, 0, pBitmap.width, pBitmap.height), paint)

        var mbitMap = Bitmap.createScaledBitmap(
            output,
            pTargetWidth,
            pTargetHeight,
            false
        )

        // The square is only an intermediate and is released once the scaled result exists.
        destroyBitmap(output)

        return mbitMap
    }

    /**
     * 자른 사이즈 별 크게
     * */
    fun bitmapZoomWithClippingToTargetSize(pBitmap: Bitmap, pTargetWidth: Int, pTargetHeight: Int): Bitmap {

        var width: Int
        var height: Int

        val x: Int
        val y: Int

        // Crops a square of the shorter side, anchored at the right or bottom edge. For example,
        // 300x200 gives x = 100 and the region 100..300 by 0..200.
        if (pBitmap.width > pBitmap.height) {
            width = pBitmap.height
            height = pBitmap.height

            // calculation x position
            x = (pBitmap.width - pBitmap.height)
            y = 0
        } else {
            width = pBitmap.width
            height = pBitmap.width

            // calculation y position
            x = 0
            y = (pBitmap.height - pBitmap.width)
        }

        val matrix = Matrix()

        if (width != pTargetWidth || height != pTargetHeight) {
            val scaleW = pTargetWidth.toFloat() / width.toFloat()
            val scaleH = pTargetHeight.toFloat() / height.toFloat()
            matrix.setScale(scaleW, scaleH)
        }

        return Bitmap.createBitmap(pBitmap, x, y, width, height, matrix, true)
    }

    /**
     * Bitmap 회전
     * @param pBitmap Target Bitmap
     * @param pDegree rotation degree
     * return Rotated bitmap.
     */
    fun bitmapRotation(pBitmap: Bitmap?, pDegree: Float): Bitmap? {

        // 이미지 회전을 위한 배열 값
        val matrix = Matrix()
        matrix.postRotate(pDegree)
        var rotateBitmap = pBitmap

        // A null input is returned as null.
        if (pBitmap != null) {

            val width = pBitmap.width
            val height = pBitmap.height

            val matrix = Matrix()
            matrix.postRotate(pDegree)

            // Width and height swap for 90 and 270 degrees, so 300x200 becomes 200x300.
            rotateBitmap = Bitmap.createBitmap(pBitmap, 0, 0, width, height, matrix, false)

            // Falls back to the unrotated input rather than returning null.
            if (rotateBitmap == null) {
                rotateBitmap = pBitmap
            }
        }

        return rotateBitmap
    }

    /**
     * Bitmap 메모리 삭제
     * @param pBitmap Target Bitmap
     */
    fun destroyBitmap(pBitmap: Bitmap?) {
        // Guarded so that calling this twice or with null is a no-op.
        if (pBitmap != null && pBitmap.isRecycled == false) {
            pBitmap.recycle()
        }
    }

    /**
     * image to Bitmap
     * */
    fun imageToBitmap(pImagePath: String, pTargetWidth: Int, pTargetHeight: Int): Bitmap {

        // Get a bitmap of the image of the requested size
        var options = BitmapFactory.Options()
        // The first pass only fills in the bounds; the second pass decodes the pixels with the
        // same options.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(pImagePath, options)
        options.inJustDecodeBounds = false
        // If the file cannot be decoded this is null, and reading its width below throws.
        val bm = BitmapFactory.decodeFile(pImagePath, options)

        // get squre length
        val squreLength: Int = when {
            // The square is taken from the top-left at the shorter edge. For example, 400x300
            // keeps (0,0)-(300,300); a 150x150 target then scales by 0.5.
            bm.width > bm.height -> bm.height
            else -> bm.width
        }

        // Get a bitmap of the image of the requested size
        val matrix = Matrix()
        if (squreLength != pTargetWidth || squreLength != pTargetHeight) {

            val scaleW = pTargetWidth.toFloat() / squreLength.toFloat()
            val scaleH = pTargetHeight.toFloat() / squreLength.toFloat()

            matrix.setScale(scaleW, scaleH)
        }

        val mbitMap =
            Bitmap.createBitmap(bm, 0, 0, squreLength, squreLength, matrix, false)

        return mbitMap
    }

    /**
     * image to Bitmap
     * */
    fun inputStreamToBitmap(inputStream: InputStream, pTargetWidth: Int, pTargetHeight: Int): Bitmap {

        // Get a bitmap of the image of the requested size
        var bitmap = BitmapFactory.decodeStream(inputStream)

        // get squre length
        val squreLength: Int
        if (bitmap.width > bitmap.height)
            squreLength = bitmap.height
        else
            squreLength = bitmap.width

        // Get a bitmap of the image of the requested size
        val matrix = Matrix()
        if (squreLength != pTargetWidth || squreLength != pTargetHeight) {

            val scaleW = pTargetWidth.toFloat() / squreLength.toFloat()
            val scaleH = pTargetHeight.toFloat() / squreLength.toFloat()

            matrix.setScale(scaleW, scaleH)
        }

        var mbitMap =
            Bitmap.createBitmap(bitmap, 0, 0, squreLength, squreLength, matrix, false)

        return mbitMap
    }
}
