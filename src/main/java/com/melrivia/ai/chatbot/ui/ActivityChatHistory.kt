/*
 * Lists stored dialogs for the typed query. onCreate wires the back, search and keyboard actions,
 * and reload reads the query and hands it to ChatHistoryLoader on the IO dispatcher. Each row
 * comes as a DialogItem that pairs a dialog with an optional message, and HistoryAdapter shows the
 * message text or, without one, the dialog title.
 */
package com.melrivia.ai.chatbot.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.AdapterItemClickListener
import app.callbacks.AdapterItemLongClickListener
import app.callbacks.ChatHistoryEditorActionListener
import app.callbacks.MultiActionClickListener
import app.callbacks.ViewClickListener
import app.dispatch.BaseActivity
import app.ui.PerfModuleFactory
import com.melrivia.ai.chatbot.R
import entity.ChatDialog
import entity.ChatMessageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** All stored dialogs with their first (or matching) message, a text search, open and delete. */
class ActivityChatHistory : BaseActivity() {
    /** Its screenProvider is the list; the other slots hold the remaining views. */
    lateinit var binding: PerfModuleFactory
    /**
     * reload reads this on each call, so a new query needs only a new reload.
     */
    private lateinit var search: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_history)
        search = findViewById(R.id.et_search)
        binding = PerfModuleFactory(null, findViewById(R.id.iv_back), search, findViewById(R.id.iv_search),
            null, findViewById<RecyclerView>(R.id.rv_history), null)
        findViewById<View>(R.id.iv_back).setOnClickListener(ViewClickListener(this, 3))
        findViewById<View>(R.id.iv_search).setOnClickListener(MultiActionClickListener(this, 1))
        search.setOnEditorActionListener(ChatHistoryEditorActionListener(this))
        reload()
    }

    fun reload() {
        // The text is read here on the main thread, before the IO coroutine starts, because views
        // must not be touched off it. lifecycleScope cancels the load if the screen is destroyed.
        val query = search.text.toString()
        lifecycleScope.launch(Dispatchers.IO) { ChatHistoryLoader(this@ActivityChatHistory, query).load() }
    }

    class DialogItem(val chat: ChatDialog, val message: ChatMessageEntity?)

    /** A row tap opens the chat (onRowClick with its id); a long press or the more icon offers open or delete. */
    class HistoryAdapter(
        val items: List<DialogItem>,
        val onRowClick: (Int) -> Unit,
        val onMoreClick: (ChatDialog) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Rows are plain ViewHolders, so their views are looked up again on every bind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_my_history, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView
            row.findViewById<TextView>(R.id.tv_question).text = items[position].message?.text ?: items[position].chat.title
            row.setOnClickListener(AdapterItemLongClickListener(this, position, 0))
            val more = AdapterItemClickListener(this, position, 0)
            row.findViewById<View>(R.id.iv_more).setOnClickListener(more)
            // A long press does what the more icon does and returns true, so the press is consumed
            // and no click follows.
            row.setOnLongClickListener { more.onClick(it); true }
        }

        override fun getItemCount() = items.size
    }
}
