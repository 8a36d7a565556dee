/*
 * Holds the shared constants and settings of the image picker: mode and result codes, intent extra
 * keys, default limits, and the crop settings. The const values are fixed keys and codes. The var
 * fields are global mutable state that ImageCropActivity reads once in initView, so they must be
 * set before that screen starts, and later changes do not reach a screen already open.
 */
package cn.com.talletia.zui.widgets.imagepicker

import cn.com.talletia.zui.widgets.imagepicker.view.CropImageView

/**
 * ================================================
 * 功    能：配置类
 * ================================================
 */

object PickerConfig {

      const val LOG_TAG = "MediaPicker"
      const val PICKER_IMAGE = 0x64//图片选择
      const val PICKER_IMAGE_VIDEO = 0x65//图片和视频选择
      const val PICKER_VIDEO = 0x66//视频选择

      const val RESULT_UPDATE_CODE = 0x7C6//更新页面
      /**
       * ImageCropActivity sets this result on the back key and the left icon.
       */
      const val RESULT_CANCEL_CODE = 0x7C7//重新打开页面取消
      const val RESULT_CODE = 19901026//结果码

      /**
       * These strings are intent extra keys; the DEFAULT_ constants hold the fallback values.
       */
      const val SINGLE_MODE = "single_mode"                 //选择类型
      const val CAN_CROP = "crop"                               //是否裁剪

      const val MAX_SELECT_COUNT = "max_select_count"           //图片的最大选择数量
      const val MAX_SELECT_SIZE = "max_select_size"             //图片的最大选择大小
      const val DEFAULT_SELECTED_MAX_COUNT = 40               //默认最大选择图片数量
      /**
       * Evaluates to 31,457,280 bytes; the L suffix makes the constant a Long.
       */
      const val DEFAULT_SELECTED_MAX_SIZE = 30 * 1024 * 1024L        //默认最大选择大小

      const val GRID_SPAN_COUNT = "grid_span_count"             //列表展示的列数
      const val DEFAULT_GRID_SPAN_COUNT = 3                   //默认的列表展示列数
      const val GridSpace = 4                                   //网格间距
      const val SHOW_CAMERA = "show_camera"                     //是否显示相机
      const val SHOW_ORIGIN = "show_origin"                     //是否显示原图

      const val SELECT_MODE = "select_mode"                     //选择模式
      const val EXTRA_ORIGIN_RESULT = "select_origin"             //原图标志
      const val EXTRA_PATH_RESULT = "select_path_result"           //路径
      const val EXTRA_RESULT = "select_result"                  //选中的结果
      /**
       * Key under which ImageCropActivity returns the absolute path of the cropped file.
       */
      const val EXTRA_CROP_PATH_RESULT = "extra_crop_path_result"//裁剪路径


      /**
       * 设置的默认列表[DEFAULT_SELECTED_LIST]
       */
      const val DEFAULT_SELECTED_LIST = "default_list"
      const val PRE_RAW_LIST = "pre_raw_List"
      /**
       * Output width and height in px, passed to saveBitmapToFile.
       */
      var outPutX = 1000
      var outPutY = 1000
      /**
       * Crop frame size in px and its shape, applied to the CropImageView.
       */
      var focusWidth = 800
      var focusHeight = 800
      var style = CropImageView.Style.RECTANGLE
}
