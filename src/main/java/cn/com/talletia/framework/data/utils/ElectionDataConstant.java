/*
 * Holds the constants for a selection screen: result-type bits, display flags and intent extra
 * keys. The result types and display flags are separate bit sets, and they place the same kinds at
 * different bits. For example, chat group is bit value 8 as a result type but 0x20 as a display
 * flag, so a value from one set must not be tested against the other.
 */
package cn.com.talletia.framework.data.utils;

public class ElectionDataConstant {

            /**入口类型*/
    public static final int ELECTION_ENTRANCE_RESULT_TYPE_MULT = 0x00000040;

    /**
     * Declared out of bit order, but each result type is a distinct bit from 1 to 32, so types
     * combine with OR: CONTACT | CHAT_GROUP = 1 | 8 = 9.
     */
    public static final int ELECTION_RESULT_TYPE_PUBLIC_GROUP     = (0x00000001 << 2);
    public static final int ELECTION_RESULT_TYPE_CONTACT         = (0x00000001 << 0);
    public static final int ELECTION_RESULT_TYPE_SPACE_GROUP     = (0x00000001 << 1);
    public static final int ELECTION_RESULT_TYPE_CHAT_GROUP      = (0x00000001 << 3);
    public static final int ELECTION_RESULT_TYPE_LATEST_CHATTING = (0x00000001 << 4);
    public static final int ELECTION_RESULT_TYPE_SELECT_FROM_CHAT_GROUP = (0x00000001 << 5);

    /**团队项目*/
   public static final int ELECTION_TEAM_RESULT_TYPE_SINGLE = 0x0000000A;
    /**团队项目*/
    public static final int ELECTION_TEAM_RESULT_TYPE_MULT = 0x00000014;

    /** 通讯录*/
    public final static int FLAG_SHOW_ADDR_BOOK  = 0x01;

    /**
     * The display flags 0x01, 0x02, 0x04, 0x08, 0x10, 0x20, 0x40 and 0x80 each use a different
     * bit, so a show-flag value can carry any mix of them.
     */
    public final static int FLAG_SHOW_SPACE_GROUP = 0x02;

    /**
     * 常用联系人，展示类型
     * */
    public final static int FLAG_SHOW_CONTINUAL_CONTACT = 0x08;

    public final static int FLAG_SHOW_PUBLIC_GROUP = 0x04;

    /** 群聊*/
    public final static int FLAG_SHOW_CHATTING_GROUP = 0x20;

    /** 最近聊天*/
    public final static int FLAG_SHOW_LATEST_CHATTING = 0x10;

    /** 展示团队项目 */
    public final static int FLAG_SHOW_TEAM_PROJECT = 0x40;

    //从群聊里选择
    public final static int FLAG_SHOW_SELECT_FROM_CHAT_GROUP = 0x80;

    /**返回数据*/
    public static final String EXTRA_DATA_SELECT_RETURN = "EXTRA_DATA_SELECT_RETURN";

    /**显示配置项*/
    public static final String EXTRA_DATA_INTRGER_SHOW_FLAG = "EXTRA_DATA_INTRGER_SHOW_FLAG";

    /**入口类型数据*/
    public static final String KEY_ENTRANCE_DATA           = "Key_Entrance_Data";
    public static final String ENTRANCE_DATA               = "Entrance_Data";

    /** 传递数据，保持数据 */
    public static final String ELECTION_BOOLEAN_DELETE = "ELECTION_BOOLEAN_DELETE";
    /**
     * These are string keys for passing selection state and results; senders and receivers must
     * use the same constant.
     */
    public static final String ELECTION_RESULTS = "ELECTION_RESULTS";
    public static final String ELECTION_RESULTS_JSON = "ELECTION_RESULTS_JSON";
    public static final String ELECTION_INIT_LIST = "ELECTION_INIT_LIST";

    public static final String BuildConfig_CTYUN = "ctyun";

}
