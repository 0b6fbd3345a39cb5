/*
 * Keeps up to three web pages and publishes their titles, the selected page, in-memory PDF bytes
 * and a share path as LiveData. setWebPages comes first: a lone PDF page is downloaded into memory
 * instead of being selected, and any other set selects its first page. Sharing needs those bytes,
 * writes them to a file that deleteTempPdf later removes, and emits the path once.
 */
package de.elnonix.android.base.web

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData as x

import de.elnonix.android.base.ErrorViewModel
import de.elnonix.android.base.repository.LocalCustomerRepository
import de.elnonix.android.base.util.SingleEvent
import de.elnonix.android.base.util.isPdf

import kotlinx.coroutines.launch

import java.io.File

class WebViewActivityViewModel(private val repository: LocalCustomerRepository) : ErrorViewModel() {

    private var webPages: Triple<WebPage, WebPage?, WebPage?>? = null

    private val titles: x<Triple<String, String?, String?>> = x()
    private val titlesLiveData: LiveData<Triple<String, String?, String?>> = titles

    private val pdfBytesState: x<ByteArray?> = x<ByteArray?>().apply { setValue(null
    ) }
    private val pdfBytesLiveData: LiveData<ByteArray?> = pdfBytesState

    private val selectedPageState: x<WebPage?> = x<WebPage?>().apply { setValue(null) }
    private val selectedPageLiveData: LiveData<WebPage?> = selectedPageState

    private val sharedPdfPathState: x<SingleEvent<String>> = x<SingleEvent<String>>()
    private val sharedPdfPathLiveData: LiveData<SingleEvent<String>> = sharedPdfPathState

    private var pdfFile: File? = null

    val pdfBytes get() = pdfBytesLiveData
    val sharedPdfPath get() = sharedPdfPathLiveData
    @get:JvmName("getTitles") val titlesRef get() = titlesLiveData
    val selectedPage get() = selectedPageLiveData

    /**
     * True only when no second page is set and the first page's isPdf is true; false when no pages
     * are set.
     */
    val isPdfAvailable get() =
        webPages?.second == null &&
        webPages?.first?.isPdf == true

    /**
     * Compares the URL exactly with each set page; false when no pages are set.
     */
    fun isCurrentUrl(url: String): Boolean {
        if (url == webPages?.first?.url) return true
        if (url == webPages?.second?.url) return true
        if (url == webPages?.third?.url) return true
        return false
    }

    /**
     * Only touches a file created by startSharePdf; the reference is cleared even if the file is
     * already gone, so a second call does nothing.
     */
    fun deleteTempPdf() {
        pdfFile?.let {
            if (it.exists()) { it.delete() }
            pdfFile = null
        }
    }

    fun clearPdfBytes() {
        pdfBytesState.setValue(null)
    }

    fun setWebPages(webPages: Triple<WebPage, WebPage?, WebPage?>) {
        this.webPages = webPages

        // Titel vorbereiten
        if (webPages.second == null && webPages.third == null) {
            titles.setValue(Triple(
                first = webPages.first.title,
                second = null,
                third = null
            ))

            // Bei reinem PDF direkt im Speicher laden
            if (webPages.first.url.isPdf) {
                loadPdfInMemory(webPages.first.url)
                // Returning skips page selection, so selectedPage keeps its earlier value, null if
                // it was never set.
                return
            }

        } else {
            // A missing second title becomes an empty string, while a missing third stays null.
            titles.setValue(Triple(
                first = webPages.first.title,
                second = webPages.second?.title ?: "",
                third = webPages.third?.title
            ))
        }

        // erste Seite standardmäßig auswählen
        selectedPageState.setValue(webPages.first)
    }

    fun loadPdfInMemory(url: String) {
        // loading is true while the read runs; on failure the exception goes to errorEvent and
        // pdfBytes keeps its previous value.
        viewModelScope.launch {
            loading.setValue(true)
            try {
                val bytes = repository.readBytesFromUrl(url)
                pdfBytesState.setValue(bytes)
            } catch (e: Exception) {
                errorEvent.setValue(e)
            } finally {
                loading.setValue(false)
            }
        }
    }

    fun startSharePdf(dir: File) {
        val webPage = webPages?.first ?: return
        // Does nothing until loadPdfInMemory has delivered bytes; with no pages or no bytes it
        // returns without touching loading.
        val bytes = pdfBytes.value ?: return

        viewModelScope.launch {
            loading.setValue(true)
            try {
                var file = repository.writeFileBytes(dir, webPage.localFileName ?: "tmp.pdf", bytes)
                pdfFile = file
                sharedPdfPathState.setValue(SingleEvent(file.absolutePath))
            } catch (e: Exception) {
                errorEvent.setValue(e)
            } finally {
                loading.setValue(false)
            }
        }
    }

    /**
     * Ignored when no pages or only one page is set; positions 0, 1 and 2 pick the first, second
     * and third page, so 2 with no third page selects null, and any other position leaves the
     * selection unchanged.
     */
    fun selectPage(pos: Int) {
        if (webPages == null ||
            webPages!!.second == null)
            return

        val page = when (pos) {
            0 -> webPages!!.first
            1 -> webPages!!.second
            2 -> webPages!!.third
            else -> return
        }
        selectedPageState.setValue(page)
    }
}
