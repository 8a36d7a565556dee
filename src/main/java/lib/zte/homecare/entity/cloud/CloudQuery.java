/*
 * Turns up to four positional strings into paging and sorting query parameters. The constructor
 * checks each argument and either keeps it or leaves the field empty. It then builds params from
 * the non-empty fields only, and nothing changes the fields or the map afterwards.
 */
package lib.zte.homecare.entity.cloud;

import java.util.HashMap;
import java.util.Map;

/**
 * CloudQuery
 * 
 * 
 */
public class CloudQuery {
    private String page;
    private String pageSize;
    private String sortBy;
    private String sortOrder;
    private Map<String, String> params;
    

    /**
     * CloudQuery construct method description
     *
     * @param args page number, page size, sort field and sort order ("asc" or "desc")
     */
    public CloudQuery(String... args) {
        super();
        page = "";
        pageSize = "";
        sortBy = "";
        sortOrder = "";
        
        // The page and page size are kept only if Integer.parseInt accepts them. So "2" is kept,
        // while "two" or null leaves the field empty. The parsed number is discarded and the
        // original string is stored.
        if (args!=null && args.length>=1) {
            try {
                Integer.parseInt(args[0]);
                page = args[0];
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (args!=null && args.length>=2) {
            try {
                Integer.parseInt(args[1]);
                pageSize = args[1];
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (args!=null && args.length>=3 && args[2]!=null && args[2].length()>0) {
            sortBy = args[2];
        }
        // The sort order is kept in its given case, such as "DESC", as long as it matches asc or
        // desc ignoring case.
        if (args!=null && args.length>=4 && args[3]!=null
            && (args[3].equalsIgnoreCase("asc") || args[3].equalsIgnoreCase("desc"))) {
            sortOrder = args[3];
        }
        
        params = new HashMap<>();
        if (page.length() > 0) {
            params.put("page", page);
        }
        if (pageSize.length() > 0) {
            params.put("page_size", pageSize);
        }
        if (sortBy.length() > 0) {
            params.put("sort_by", sortBy);
        }
        if (sortOrder.length() > 0) {
            params.put("sort_order", sortOrder);
        }
    }

    public String getPage() {
        return page;
    }

    public String getPageSize() {
        return pageSize;
    }
    public Map<String, String> getParams() {
        return params;
    }
    public String getSortBy() {
        return sortBy;
    }
    public String getSortOrder() {
        return sortOrder;
    }
    
  
}
