// Stand-in for the Play install-referrer InstallReferrerStateListener: told how the connection went.
package c.b.a.a;

public interface c_2 {
    /** 0 is OK: the referrer can be read. */
    void a(int responseCode);
}
