package ad.hook;

public class ListenerBase {

    public void reject(int pos) {
    }

}
