/*
 * Lazily creates one shared instance on the first getInstance call; its public Integer-to-Integer
 * map then lives as long as the class.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public class IndexCache {
    public Map<Integer, Integer> indexMap = new HashMap<Integer, Integer>();
    public static IndexCache instance;

    public static IndexCache getInstance() {
        if (instance == null) {
            instance = new IndexCache();
        }
        return instance;
    }
}
