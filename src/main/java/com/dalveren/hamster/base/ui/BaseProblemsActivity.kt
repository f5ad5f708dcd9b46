/*
 * Provides a list screen whose rows come from a subclass. onCreate builds the RecyclerView and its
 * adapter. A coroutine then runs loadProblems on ThreadDispatchers.ioPool into a local list,
 * appends that list to the ViewModel's dataList on the main dispatcher and notifies the adapter.
 * The adapter reads rows only from dataList and sends clicks to the handler returned by
 * getOnItemClick. That handler is requested during this class's onCreate, before any subclass code
 * that follows the super call.
 */
package com.dalveren.hamster.base.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.hamster.base.R
import com.dalveren.hamster.base.databinding.RvItemProblemsBinding
import com.dalveren.hamster.base.thread.ThreadDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseProblemsActivity : AppCompatActivity() {
    private val viewModel: ProblemsViewModel by viewModels()

    /**
     * Kept so onDestroy can cancel a load that is still running.
     */
    private var loadJob: Job? = null

    abstract fun getOnItemClick(): (viewModel: ProblemsViewModel.ProblemsItem) -> Unit

    abstract suspend fun loadProblems(dataList: ArrayList<ProblemsViewModel.ProblemsItem>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_problems)
        initList()
    }

    override fun onDestroy() {
        // Cancelling stops the coroutine at its next suspension, so the main-thread append does
        // not run for a destroyed activity.
        loadJob?.cancel()
        super.onDestroy()
    }

    private fun initList() {
        findViewById<RecyclerView>(R.id.rv_problems).layoutManager = LinearLayoutManager(this)
        val adapter = ProblemsAdapter(
            this,
            viewModel,
            getOnItemClick()
        )
        findViewById<RecyclerView>(R.id.rv_problems).adapter = adapter
        // Load the items off the main thread, then refresh the list on the main thread
        loadJob = GlobalScope.launch {
            // Filled off the main thread and handed to dataList only on the main thread, so the
            // adapter's list is never changed from the IO pool.
            val loaded = ArrayList<ProblemsViewModel.ProblemsItem>()
            withContext(ThreadDispatchers.ioPool) {
                loadProblems(loaded)
            }
            withContext(ThreadDispatchers.mainDispatcher) {
                // Appends to any items already in dataList; until this runs, getItemCount is zero
                // and the list shows nothing.
                viewModel.dataList.addAll(loaded)
                adapter.notifyDataSetChanged()
            }
        }
    }

    class ProblemsAdapter(
        val activity: Activity,
        val vm: ProblemsViewModel,
        val jump: (viewModel: ProblemsViewModel.ProblemsItem) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val itemBinding =
                RvItemProblemsBinding.inflate(
                    LayoutInflater.from(activity), parent, false
                )
            return ProblemViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ProblemViewHolder) {
                val vm = vm.dataList[position]
                holder.bind(vm)
                // The listener captures the item bound at this position, so a click passes that
                // item to jump.
                holder.itemView.setOnClickListener {
                    jump(vm)
                }
            }
        }

        override fun getItemCount(): Int {
            return vm.dataList.size
        }
    }

    class ProblemViewHolder(binding: RvItemProblemsBinding) : BindingViewHolder<RvItemProblemsBinding>(binding.root) {
        fun bind(item: ProblemsViewModel.ProblemsItem) {
            binding.item = item
        }
    }

    open class BindingViewHolder<out T : ViewDataBinding>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * DataBindingUtil.bind returns null for a view without a data binding layout, which is
         * turned into an exception here.
         */
        val binding: T = DataBindingUtil.bind(itemView)
            ?: throw TypeCastException("null cannot be cast to non-null type T")
    }
}
