/*
 * Shows one Media item full screen with pinch zoom, with a play button for videos. newInstance
 * puts the item into the arguments bundle, onViewCreated reads it back, binds the image and play
 * views, attaches the zoom helper and loads the picture through Glide without disk caching. The
 * zoom helper created in onViewCreated is released again in onDestroyView, so those two calls
 * bracket its lifetime.
 */
package cn.com.talletia.zui.widgets.imagepicker.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import cn.com.talletia.android.glide.GlideUtils
import cn.com.talletia.zui.R
import cn.com.talletia.zui.widgets.imagepicker.entity.Media

import uk.co.senab.photoview.PhotoView
import uk.co.senab.photoview.PhotoViewAttacher

public class PreviewFragment : Fragment() {
    var play_view : ImageView?= null

    companion object {

        /**
         * Only the media is stored in the arguments, under the key that onViewCreated reads back.
         */
        fun newInstance(media: Media?, label: String?): PreviewFragment {
            val fragment = PreviewFragment()
            val args = Bundle()
            args.putParcelable("media", media)
            fragment.arguments = args
            return fragment
        }
    }

    private var mAttacher: PhotoViewAttacher? = null
    private var mPhotoView: PhotoView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragment instance is kept across configuration changes, while its views are still
        // rebuilt.
        retainInstance = true
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ui_preview_fragment_item, container, false)
    }

    override fun onDestroyView() {
        // Releases the zoom helper bound to this view before the view goes away, so a recreated
        // view gets a new one from onViewCreated.
        mAttacher!!.cleanup()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = requireArguments()
        val media = bundle.getParcelable<Media>("media")!!

        // play_view must be bound before setPlayView runs, because setPlayView dereferences it.
        play_view = view.findViewById<View>(R.id.play_view) as ImageView

        mPhotoView = view.findViewById<View>(R.id.photoview) as PhotoView
        // The attacher adds pinch and double-tap zoom to the PhotoView.
        mAttacher = PhotoViewAttacher(mPhotoView)
        setPlayView(media)

        GlideUtils.loadImageNoDiskCache(activity, media.path, mPhotoView)
    }

    /**
     * Only makes the button visible for videos and never hides it, so it keeps the visibility set
     * in the layout for other media.
     */
    fun setPlayView(media: Media) {
        if (media!!.mediaType == 3) { // 如果是视频，显示播放按键
            play_view!!.setVisibility(View.VISIBLE)
            play_view!!.setOnClickListener {
                val uri: Uri = Uri.parse(media!!.path)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, "video/*")
                startActivity(intent)
            }
        }
    }
}
