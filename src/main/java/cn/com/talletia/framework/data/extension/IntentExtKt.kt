/*
 * Starts activities chosen by reified type, adding FLAG_ACTIVITY_NEW_TASK whenever the context is
 * not an Activity, because Android requires a new task there.
 */
package cn.com.talletia.framework.data.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

inline fun <reified T> startActivity(context: Context) {
    val intent = Intent(context, T::class.java)
    if (context !is Activity) {
        // Plain assignment is enough because this fresh intent has no other flags yet.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    context.startActivity(intent)
}

inline fun <reified T> startActivityForResult(context:Activity,requestCode: Int, bundle:Bundle? = null, block: Intent.()->Unit){
    Intent(context, T::class.java).run {
        // The block sets extras before launch; bundle is passed as activity options, not as
        // extras.
        block()
        context.startActivityForResult(this, requestCode, bundle)
    }
}

inline fun <reified T> startActivity(context: Context,block: Intent.()->Unit) {
    val intent = Intent(context,T::class.java)
    //动态的，调用block
    intent.apply(block)
    // This adds to any flags that block set on the intent.
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    context.startActivity(intent)
}
