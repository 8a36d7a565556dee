/*
 * Holds one semicolon-separated string of addresses and splits it into a list on request.
 */
package com.talletia.ztelink.devicemanager.deviceinfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BlackUrlBean {
    private String black_white_url;
    /**
     * Strips one trailing semicolon from the stored field itself, then splits. For example, "a;b;"
     * leaves the field as "a;b" and returns [a, b]. The list from Arrays.asList is fixed-size, so
     * callers cannot add to it. A null field gives a new empty ArrayList.
     */
    public List<String> getUrlList(){
        if (black_white_url==null){
            return new ArrayList<String>();
        }
        if (black_white_url.endsWith(";")){
            black_white_url=black_white_url.substring(0,black_white_url.length()-1);
        }
        return Arrays.asList(black_white_url.split(";"));
    }
    public String getBlack_white_url() {
        return black_white_url;
    }

    public void setBlack_white_url(String black_white_url) {
        this.black_white_url = black_white_url;
    }


}
