package cn.com.talletia.framework.data.utils.bs

/**
 * 差分升级合成类
 */
object BS {
    /**
     * Runs once, on first access to BS, so the native library is loaded before diff or patch can
     * be called.
     */
    init {
        System.loadLibrary("zte_android_base")
    }
    /**
     * diff 函数,即差分函数,将两个文件差分生成差分包
     * @param diffFile1 参与差分的文件1
     * @param diffFile2 参与差分的文件2
     * @param resultFile 差分文件的存放处
     * @return 返回值true为成功，false为失败，true时resultFile会生成差分文件
     */
    external fun diff(diffFile1:String,diffFile2:String,resultFile:String):Boolean

    /**
     * patch 函数,即合成函数,原文件与差分包合成合成新文件
     * @param oldFile 待合成旧文件
     * @param newFile 新文件的输出对象，即合成后文件
     * @param patchFile 差分包文件
     * @return 返回值true为成功，false为失败，true时newFile会生成合成新文件结果
     *
     */
    external fun patch(oldFile:String, newFile:String, patchFile:String):Boolean


}
