/* Stand-in for an obfuscated Google Analytics for Firebase (measurement) internal type, which the copied code in app/raltefen is written against. */
package o5;

public final class mb_2 {
    public static final mb_2 d = new mb_2();

    public mb_2 zza_3() {
        return this;
    }

    public Object zzc() {
        return null;
    }
}
