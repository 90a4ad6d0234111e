/*
 * Marker annotation that exists only in source and is dropped at compile time.
 */
package welnera.musictv.construction.presenter.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Visibility {
}
