package cn.com.talletia.zui.widgets.imagepicker.entity

/**
 * A media folder, named after its directory.
 */
class Folder(var name: String)
