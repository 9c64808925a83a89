/*
 * Maps integer token keys to objects, spread over 256 lazily created hash maps chosen by the key's
 * low eight bits; addToken fills a bucket and findToken reads the same bucket.
 */
package com.ti.eps.verifier;

import java.util.HashMap;
import java.util.Map;

public class ReverseTokenFinder {
    private final static int BUCKET_MASK = 255;
    private final static int BUCKET_COUNT = 256;

    private Map[] buckets;

    public ReverseTokenFinder() {
        buckets = new HashMap[BUCKET_COUNT];
    }

    public void addToken(int tokenKey, Object tokenObject) {
        // Masking keeps every key, negative ones included, in 0..255; e.g. 0x1234 lands in bucket
        // 0x34.
        int bucketNumber = (tokenKey & BUCKET_MASK);

        if (buckets[bucketNumber] == null) {
            buckets[bucketNumber] = new HashMap();
        } // end if

        buckets[bucketNumber].put(tokenKey, tokenObject);
    } // public void addToken(int tokenKey, Object tokenObject)

    public Object findToken(int tokenKey) {
        int bucketNumber = (tokenKey & BUCKET_MASK);

        if (buckets[bucketNumber] == null) {
            return (null);
        }           // end if

        // An absent key and a key stored with a null object both give null.
        if (buckets[bucketNumber].containsKey(tokenKey)) {
            return (buckets[bucketNumber].get(tokenKey));
        } else {
            return (null);
        } // end else
    }   // public Object findToken(int tokenKey)

    /**
     * Returns the live array itself, in which buckets never written to are still null.
     */
    public Map[] getBuckets() {
        return buckets;
    }

}
