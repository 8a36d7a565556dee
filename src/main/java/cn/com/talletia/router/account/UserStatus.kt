/*
 * Mutable pair of user id and status number, starting at null and 0.
 */
package cn.com.talletia.router.account

class UserStatus {
    var userId:String ? =null
    var userStatus:Int? =0
}
