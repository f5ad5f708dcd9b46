/*
 * Shows a text file as a scrolling list of lines: a progress bar is shown while a raw thread reads
 * the whole file. The result is then posted to the main thread and handed to TextLineAdapter. If
 * the view is not yet attached to a window, the list waits for an attach listener. A lifecycle
 * observer clears a flag on destroy, and the loader checks that flag before posting results or
 * showing an error.
 */
package com.dalveren.filepreview.text

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.filepreview.databinding.TextPreviewBinding
import java.io.File

@SuppressLint("ViewConstructor")
class TextPreviewView(
    context: Context,
    lifecycle: Lifecycle,
    file: File
) : FrameLayout(context) {

    /**
     * Written on the main thread by the destroy observer and read by the loader thread.
     */
    private var active = true

    init {
        val binding = TextPreviewBinding
            .inflate(LayoutInflater.from(context), this)

        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                active = false
            }
        })

        binding.textList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.textList.addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
        binding.progressBar.visibility = View.VISIBLE

        // Each view starts its own thread; nothing cancels it, so a destroyed view still lets the
        // read finish.
        Thread(LoadTask(this, file, binding)).start()
    }

    class LoadTask(
        private val view: TextPreviewView,
        private val file: File,
        private val binding: TextPreviewBinding
    ) : Runnable {
        override fun run() {
            // Any read failure hides the progress bar and is shown to the user.
            try {
                // Reads the whole file into memory as UTF-8 lines; an empty file gives an empty
                // list.
                val lines = file.readLines()
                // 在主线程创建adapter
                if (view.active) {
                    // 确保当前view已经add到window了
                    Handler(Looper.getMainLooper()).post {
                        // Shows the list directly on the main thread when attached; otherwise it
                        // defers until the first attach.
                        if (ViewCompat.isAttachedToWindow(view)) {
                            ShowListRunnable(this, lines).run()
                        } else {
                            view.addOnAttachStateChangeListener(AttachListener(view, this, lines))
                        }
                    }
                }
            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).post {
                    // The error toast is shown only while the view is not destroyed.
                    if (view.active) {
                        binding.progressBar.visibility = View.GONE
                        Toast.makeText(view.context, e.toString(), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }

        class AttachListener(
            private val target: View,
            private val loadTask: LoadTask,
            private val lines: List<String>
        ) : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself, so the adapter is set once even if the view is
                // attached again later.
                target.removeOnAttachStateChangeListener(this)
                // Posting through the view delays the list setup to a later main-thread pass,
                // after attachment has finished.
                loadTask.view.post {
                    loadTask.binding.progressBar.visibility = View.GONE
                    loadTask.binding.textList.adapter = TextLineAdapter(lines)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // ignore
            }
        }

        class ShowListRunnable(
            private val loadTask: LoadTask,
            private val lines: List<String>
        ) : Runnable {
            /**
             * Called directly inside the main-thread post, not queued again.
             */
            override fun run() {
                loadTask.binding.progressBar.visibility = View.GONE
                loadTask.binding.textList.adapter = TextLineAdapter(lines)
            }
        }
    }
}
