/* Stand-in for an obfuscated measurement scripting internal type (Google Tag Manager runtime), which the copied code in app/billing/flow is written against. */
package o5;

public class ia_2 {
    public static final ia_2 d = new ia_2();

    public ia_2 zza_3() {
        return this;
    }

    public Object zzp() {
        return null;
    }
}
