// Stand-in for the androidx.annotation.RecentlyNonNull marker that Android SDK stubs carry; it is not in the
// served androidx.annotation jar.
package androidx.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
