/*
 * Checks that UriPathResolver.getPath gives the absolute path of a file: Uri and null for an https
 * Uri.
 */
package unnamed

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UriPathResolverTest {
    @Test
    fun fileUriGivesItsPath() {
        val app = RuntimeEnvironment.getApplication()
        // The file is written first, so the path belongs to a file that exists.
        val file = File(app.filesDir, "photo.jpg").apply { writeText("x") }
        assertEquals(file.absolutePath, UriPathResolver.getPath(app, Uri.fromFile(file)))
        assertNull(UriPathResolver.getPath(app, Uri.parse("https://example/a.jpg")))
    }
}
