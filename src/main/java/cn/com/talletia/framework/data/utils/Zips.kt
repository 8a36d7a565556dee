/*
 * Uses zip4j to unpack an archive into a directory and to pack a list of files into an archive.
 * unZipFile throws ZipException for an invalid archive. zipFile returns false for an empty list or
 * when zip4j throws ZipException.
 */
package cn.com.talletia.framework.data.utils

import java.io.File

import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.CompressionMethod

/**
 * 解压文件
 * @param zipFile 待解压文件
 * @param  destDir 解压目录
 */
@Throws(ZipException::class)
fun unZipFile(zipFile:File?,destDir:File?){
    // A null or missing archive, or a null target directory, returns without error and extracts
    // nothing.
    if (zipFile == null || !zipFile.exists() || destDir == null) return
    if (!destDir.exists()){
        destDir.mkdirs()
    }

    //1.获取ZipFile
    val file = ZipFile(zipFile)
    //2.判断压缩文件合法性
    if (!file.isValidZipFile){
        throw  ZipException("压缩文件不合法,可能被损坏.")
    }
    //3.解压
    file.extractAll(destDir.absolutePath)
}

/**
 * 压缩
 * @param destFile 压缩文件
 * @param sourceFiles 需要被压缩的文件列表
 */
fun zipFile(destFile:File,sourceFiles:List<File>):Boolean{
    //1.判断文件合法性
    if (sourceFiles.isEmpty()) return  false
    //2.创建添加
    val file = ZipFile(destFile)
    //3.添加文件
    return try {
        val parameters = ZipParameters().apply {
            compressionMethod = CompressionMethod.DEFLATE
            compressionLevel = CompressionLevel.NORMAL
        }
        file.addFiles(sourceFiles,parameters)
        true
    }catch (e:ZipException){
        false
    }

}
