// Stands in for the OkGo 2.x library's CacheMode enum (only NO_CACHE, which does nothing here).
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
