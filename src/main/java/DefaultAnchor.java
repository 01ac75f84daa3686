public class DefaultAnchor {
}
