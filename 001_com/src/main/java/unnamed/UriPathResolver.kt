/*
 * Turns a content or file Uri into a filesystem path string, and returns null when it cannot.
 * getPath tries several routes in order: a legacy lookup before KitKat, then document-provider ids
 * (external storage, downloads, media) from KitKat through Q, then a copy into the app's external
 * cache on Q and later, and finally the _data column or the Uri's own path. queryDataColumn and
 * getPathLegacy both read the MediaStore DATA column through the content resolver. copyToCache
 * instead streams the content into a newly created file.
 */
package unnamed

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * URI转路径
 */
public object UriPathResolver {
    /**
     * 获取路径
     */
    public fun getPath(context: Context?, uri: Uri?): String? {
        if (context == null || uri == null) return null
        // DocumentsContract only exists from KitKat, so older devices go straight to the plain
        // scheme lookup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return getPathLegacy(context, uri)
        // DocumentProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && DocumentsContract.isDocumentUri(
                context, uri
            )
        ) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // Example: docId "primary:DCIM/a.jpg" splits into ["primary", "DCIM/a.jpg"] and
                // yields the external storage directory plus "/DCIM/a.jpg".
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                val type = split[0]
                // Only the primary volume is resolved here; any other volume falls through to the
                // later checks.
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                val contentProvideUri = Uri.parse("content://downloads/public_downloads")
                // Only a numeric download document id is resolved here; other ids fall through
                // to the checks below.
                val numericId = id.toLongOrNull()
                if (numericId != null) {
                    val contentUri = ContentUris.withAppendedId(contentProvideUri, numericId)
                    return queryDataColumn(context, contentUri, null, null)
                }
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                
                val split = docId.split(":".toRegex()).dropLastWhile {
                    it.isEmpty()
                }.toTypedArray()
                
                // Example: "image:31" selects the Images table and queries _id=31. Types other
                // than image, video or audio leave contentUri null and fall through.
                val type = split[0]
                var contentUri: Uri? = null
                when (type) {
                    "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                
                if (contentUri != null) return queryDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))
            }
        }
        
        // On Q itself the document branch is tried first, and this copy step only runs when it
        // returned nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return copyToCache(context, uri)
        }
        
        if ("content".equals(uri.scheme, ignoreCase = true)) {
            // For this authority the last path segment is returned as the path, without querying.
            return if (isGooglePhotosUri(uri)) uri.lastPathSegment
            else queryDataColumn(context, uri, null, null)
            
        }
        if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        
        return null
    }
    
    private fun queryDataColumn(
        context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?
    ): String? {
        val column = MediaStore.Files.FileColumns.DATA
        // Only the DATA column of the first row is read. A null cursor or an empty result gives
        // null, and getColumnIndexOrThrow throws if the column is absent.
        val cursor = context.contentResolver.query(uri!!, arrayOf(column), selection, selectionArgs, null)
        try {
            if (cursor == null || !cursor.moveToFirst()) return null
            return cursor.getString(cursor.getColumnIndexOrThrow(column))
        } finally {
            // The cursor is closed in finally, so it is released on both the return and the throw
            // paths.
            cursor?.close()
        }
    }
    
    private fun isExternalStorageDocument(uri: Uri) = ("com.android.externalstorage.documents" == uri.authority)
    
    private fun getPathLegacy(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        var result: String? = null
        val scheme = uri.scheme
        // A Uri with no scheme is treated as a plain path.
        if (scheme == null) result = uri.path
        else if (ContentResolver.SCHEME_FILE == scheme) {
            result = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val cursor: Cursor? = context.contentResolver.query(
                uri, arrayOf(MediaStore.Files.FileColumns.DATA), null, null, null
            )
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                    // getColumnIndex returns -1 when the column is missing, which leaves result
                    // null.
                    if (index > -1) result = cursor.getString(index)
                }
                cursor.close()
            }
        }
        
        return result
    }
    
    private fun isDownloadsDocument(uri: Uri)
            = ("com.android.providers.downloads.documents" == uri.authority)
    
    private fun copyToCache(
        context: Context, uri: Uri,
    ): String? {
        var file: File? = null
        // File Uris are returned as their own path, with no copy made.
        if ("file" == uri.scheme) {
            file = File(uri.path)
        } else if ("content" == uri.scheme) {
            val contentResolver = context.contentResolver
            // A null projection returns every column, and DISPLAY_NAME is then read from the first
            // row.
            val cursor = contentResolver.query(uri, null, null, null, null)!!
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                val displayName = cursor.getString(index)  // filename
                try {
                    val inputStream = contentResolver.openInputStream(uri)
                    val cacheFile = File(
                        context.externalCacheDir!!.absolutePath,
                        Math.round((Math.random() + 1) * 1000).toString() + lastNameSegment(displayName)
                    )
                    inputStream!!.use {
                        FileOutputStream(cacheFile).use { outputStream ->
                            FileUtils.copy(inputStream, outputStream)
                        }
                    }
                    // only a completely copied file is returned
                    file = cacheFile
                } catch (ignore: IOException) {
                    // An IOException is printed and file stays null, so null is returned. A scheme
                    // other than file or content also returns null.
                    ignore.printStackTrace()
                }
            }
            cursor.close()
        }
        return file?.absolutePath
    }
    
    private fun lastNameSegment(displayName: String?): String?
            = displayName?.substringAfterLast('/')
    
    private fun isMediaDocument(uri: Uri?)
            = ("com.android.providers.media.documents" == uri!!.authority)
    
    private fun isGooglePhotosUri(uri: Uri?)
            = ("com.google.android.apps.photos.content" == uri!!.authority)
}
