package androidx.databinding;

/**
 * The binding-adapter component interface that the data-binding compiler generates in every app. This app's layouts bind
 * no variables through adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
