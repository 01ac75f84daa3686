package app.module.listener;

/** A module's H5 page (question, survey), opened by its type. */
public interface PageModule {
    void open(String type);
}
