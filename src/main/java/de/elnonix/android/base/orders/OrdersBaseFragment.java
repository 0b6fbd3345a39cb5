package de.elnonix.android.base.orders;

import de.elnonix.android.base.ErrorViewModel;

/**
 * A final ErrorViewModel subclass that adds no state or behaviour of its own.
 */
public final class OrdersBaseFragment extends ErrorViewModel {
}
