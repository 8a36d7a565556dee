/*
 * Carries the avatar file path back from RNPortraitInterface.getPortraitFilePath.
 */
package cn.com.talletia.router.rnportrait

interface PortraitCallBack {
    /*
     *  传递结果
     */
    fun callBack(avaterPath: String)


}
