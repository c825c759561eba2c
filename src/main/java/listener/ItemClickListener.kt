package listener

import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * A tap on an item of a list adapter: BRVAH's item click, under the name the app's adapters use.
 */
fun interface ItemClickListener : OnItemClickListener
