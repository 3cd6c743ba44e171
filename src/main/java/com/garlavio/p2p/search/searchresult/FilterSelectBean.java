/*
 * The lists start empty, so callers can add entries at once. Each entry pairs one attributeId with
 * the value ids chosen for it.
 */
package com.garlavio.p2p.search.searchresult;

import java.util.ArrayList;
import java.util.List;

/**
 * The attribute values chosen in the filter window, sent as JSON with the search.
 */
public class FilterSelectBean {
    public List<AttrValueId> attributeJson = new ArrayList<>();

    public static class AttrValueId {
        public String attributeId;
        public List<String> attrValueIds = new ArrayList<>();
    }
}
