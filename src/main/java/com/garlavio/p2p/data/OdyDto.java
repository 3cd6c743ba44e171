/*
 * A serializable HashMap that can be frozen against put calls and pruned of entries whose value is
 * null or prints as empty.
 */
package com.garlavio.p2p.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

public class OdyDto<K, V> extends HashMap<K, V> implements Serializable {

    private static final long serialVersionUID = -6377960213315892547L;
    private boolean readonly = false;

    @Override
    public V put(K key, V value) {
        // Once setReadonly(true) is called, every put throws a RuntimeException instead of storing
        // the value.
        if (readonly) {
            throw new RuntimeException("属性只读");
        }
        return super.put(key, value);
    }

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    /**
     * 删除掉值为空的项
     */
    public void removeEmptyValueItem() {
        Iterator<K> iterator = keySet().iterator();
        while (iterator.hasNext()) {
            K temp = iterator.next();
            // A value counts as empty when it is null or its toString() is ""; removing through
            // the iterator keeps the loop valid, so {a="", b=1} becomes {b=1}.
            if (get(temp) == null || "".equals(get(temp).toString())) {
                iterator.remove();
            }
        }
    }

}
