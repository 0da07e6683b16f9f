package com.tuita.sdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the IM service: the signed-in user's friends (uid: remark), requests and cards
 * ({to, uid on card}) sent.
 */
public class ImService {
    public static final Map<Long, String> friends = new LinkedHashMap<Long, String>();
    public static final List<Long> requests = new ArrayList<Long>();
    public static final List<long[]> cards = new ArrayList<long[]>();
}
