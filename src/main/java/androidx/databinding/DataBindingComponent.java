package androidx.databinding;

/**
 * Written by the data-binding compiler into the app module, like DataBinderMapperImpl: the
 * databinding-runtime AAR compiles against it but does not ship it. It gets one getter per class
 * that declares non-static @BindingAdapter methods; with none, it is empty.
 */
public interface DataBindingComponent {
}
