/*
 * Keeps one instance per subclass in a shared map and creates it by reflection on the first
 * request. A subclass needs an accessible no-argument constructor; otherwise the exception is
 * printed, nothing is cached and null is returned.
 */
package app.core.base;

import java.util.HashMap;
import java.util.Map;

public abstract class Singleton {

    /**
     * Being synchronized makes the check and the creation one atomic step for callers of this
     * method.
     */
    public static synchronized <E extends Singleton> Singleton getInstance(Class<E> cls) {
        if (Registry.getInstances().containsKey(cls)) {
            return (Singleton) Registry.getInstances().get(cls);
        } else {
            Singleton singleton = null;
            try {
                singleton = cls.newInstance();
                Registry.getInstances().put(cls, singleton);
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
            }
            return singleton;
        }
    }

    // Holds one cached instance per subclass
    public static final class Registry {

        /**
         * getInstances hands this map out as a raw Map, so callers cast what they get.
         */
        public static Map<Class<? extends Singleton>, Singleton> instances = new HashMap<>();

        public static Map getInstances() {
            return instances;
        }
    }
}
