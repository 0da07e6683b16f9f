package com.tuita.sdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the IM service, in the app's process: the signed-in user's friends with their
 * remarks, and the friend requests, deletions and cards sent through it.
 */
public class ImService {
    private static final ImService INSTANCE = new ImService();
    /** uid to remark. */
    public final Map<Long, String> friends = new LinkedHashMap<Long, String>();
    public final List<Long> requests = new ArrayList<Long>();
    public final List<Long> deleted = new ArrayList<Long>();
    /** Each card sent: {the friend it went to, the uid on the card}. */
    public final List<long[]> cards = new ArrayList<long[]>();

    public static ImService getInstance() {
        return INSTANCE;
    }
}
