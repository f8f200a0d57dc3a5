/*
 * Turns attachment data into display forms. It paints either a file card or an uploading
 * placeholder onto a new bitmap and wraps it as a drawable. It also maps database attachment rows
 * to AttachFormatted and parses an escaped JSON string into AttachFormatted. The parser undoes the
 * string's escaping before Gson reads it, then turns the "~~" marks in the url back into slashes.
 */
@file:JvmName("AttachFormattedKt")

package com.obvolia.android.ui.common.formatting.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.server.FileModel

import app.attachments2.AttachmentFiles
import app.extensions.*

import net.obvolia.android.R

import app.logging.Logger

import java.util.Locale

/**
 * Draws a fixed-size card with a bordered white background and an image holder. The extension
 * badge and file name appear only when url is set, but the size and date line is drawn even when
 * url is null.
 */
fun FileModel.getFileImage(context: Context): Drawable {
    val width = 1375
    val height = 275
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint()

    paint.isAntiAlias = true
    paint.style = Paint.Style.FILL

    // Background
    canvas.drawColor(Color.WHITE)

    // Border
    paint.color = Color.parseColor("#C4EAEAEA")
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = 9f
    val rectBackground = RectF(9f, 9f, 1289f, 258f)
    canvas.drawRoundRect(rectBackground, 14f, 14f, paint)

    paint.style = Paint.Style.FILL

    // Image holder
    paint.color = Color.parseColor("#C4EAEAEA")
    val imageHolder = RectF(52f, 43f, 206f, 223f)
    canvas.drawRoundRect(imageHolder, 9f, 9f, paint)

    // The badge colour comes from the lowercased extension, and Color.parseColor throws
    // IllegalArgumentException if the returned string is not a colour.
    url?.let {
        // Extension
        paint.color =
            Color.parseColor(AttachmentFiles.getFileColor(it.getFileExtensionUpper().lowercase(Locale.getDefault())))
        val extensionRect = RectF(34f, 120f, 172f, 189f)
        canvas.drawRoundRect(extensionRect, 9f, 9f, paint)

        paint.textSize = 44f
        paint.color = Color.WHITE
        paint.textAlign = Paint.Align.CENTER

        canvas.drawText(it.getFileExtensionUpper(), 103f, 168f, paint)

        // File name
        paint.textAlign = Paint.Align.LEFT
        paint.textSize = 52f
        paint.color = Color.BLACK
        canvas.drawText(it.urlDecode().shortFileName(maxLength = 40), 258f, 111f, paint)
    }

    // Technical info
    paint.textSize = 48f
    paint.color = Color.GRAY

    val technicalInfo = context.getString(
        R.string.my_files_tech_info,
        formatFileSize(meta.size),
        created.formatWithPattern(getDotDateTimeFormat())
    )

    canvas.drawText(technicalInfo, 258f, 180f, paint)

    canvas.setBitmap(bitmap)
    val drawable: Drawable = BitmapDrawable(context.resources, bitmap)

    return drawable
}

/**
 * Uses the same drawing steps as the file card, but draws only the uploading message in black on a
 * smaller white bitmap.
 */
fun getLoadingBitmap(context: Context): Drawable {
    val width = 500
    val height = 150
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint()

    paint.isAntiAlias = true
    paint.style = Paint.Style.FILL

    // Background
    canvas.drawColor(Color.WHITE)

    // Text
    paint.textSize = 40f
    paint.color = Color.BLACK
    val text = context.getString(R.string.file_uploading)

    canvas.drawText(text, 60f, 60f, paint)

    canvas.setBitmap(bitmap)
    val drawable: Drawable = BitmapDrawable(context.resources, bitmap)

    return drawable
}

/**
 * Maps each row one to one and keeps the order, taking serverId as id.
 */
fun List<AttachmentModel>.mapToSimple(): List<AttachFormatted> {
    return this.map {
        AttachFormatted(
            id = it.serverId,
            url = it.url,
            meta = it.meta,
            created = it.created
        )
    }
}

fun String.toAttachFormatted(): AttachFormatted? {
    return try {
        // Removes every backslash, turns quoted braces into plain braces and turns double
        // backticks into quotes. urlDecode runs only after these steps, so characters it produces
        // are not cleaned. Example: {``url``:``a~~b``} becomes {"url":"a~~b"}, and url ends as
        // a/b.
        val attachFormatted =
            this.replace("\\", "")
                .replace("\"{", "{")
                .replace("}\"", "}")
                .replace("``", "\"")
        Gson().fromJson(attachFormatted.urlDecode(), AttachFormatted::class.java)
    } catch (e: JsonParseException) {
        Logger.d(e)
        return null
    }?.also {
        // Gson may leave the url unset
        it.url = it.url?.replace("~~", "/") ?: ""
    }
}
