// Stand-in for the MiMo ad SDK's obfuscated video-view holder a.a.a.a.a.o.a_2 (vendor AAR): only its
// video-event listener interface, which the interstitial video overlay implements.
package a.a.a.a.a.o;

public final class a_2 {
    /** Video events: progress a(position, duration), a(), b() finish, b(muted), d(), e() hide mute, and the lifecycle. */
    public interface Ii11iI_2 {
        void a(int position, int duration);

        void a();

        void b();

        void b(boolean muted);

        void d();

        void e();

        void onVideoEnd();

        void onVideoPause();

        void onVideoResume();

        void onVideoStart();
    }
}
