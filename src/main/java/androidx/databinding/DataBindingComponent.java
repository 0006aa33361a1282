package androidx.databinding;

/**
 * The binding component the data-binding compiler would generate. The app's layouts use no
 * binding adapters of their own, so it has no members.
 */
public interface DataBindingComponent {
}
