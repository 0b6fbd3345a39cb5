/*
 * Static helpers that rebuild a ViewGroup's children from data. Each helper first removes the
 * existing children, then inflates item bindings attached to the group and fills them, so repeated
 * calls replace rows rather than add to them. Click listeners capture the entry or its index and
 * forward it to an optional ValueCallback, which may be null.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elnonix.android.base.model.Attachment;
import de.elnonix.android.base.model.Cost;
import de.elnonix.android.base.model.ProductInfo;
import de.elnonix.android.base.util.StringUtilsKt;
import de.elnonix.android.base.view.ValueCallback;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Iterator;
import java.util.List;

public final class ListBindingsKt {
	/**
	 * A null or empty list leaves the group empty. With three attachments, index 0 gets
	 * setEnabled(true), index 2 gets setVisible(true), and index 1 gets false for both; a single
	 * attachment gets true for both.
	 */
	public static final void bindAttachments(@NotNull ViewGroup viewGroup,
	                                         @Nullable List<Attachment> attachments,
	                                         @Nullable ValueCallback<Attachment> attachmentCallback) {
		Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
		viewGroup.removeAllViews();
		if (attachments != null) {
			int i = 0;
			Iterator<Attachment> iterator = attachments.iterator();

			while (iterator.hasNext()) {
				Object item = iterator.next();
				final Attachment attachment = (Attachment) item;
				SettingsItemBinding binding = SettingsItemBinding.inflate(
						LayoutInflater.from(viewGroup.getContext()),
						viewGroup,
						true
				);
				Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            Lay\u2026           true\n        )");
				binding.setLabel(attachment.getName());
				binding.setEnabled(i == 0);
				binding.setVisible(i == CollectionsKt.getLastIndex(attachments));
				// The lambda captures this iteration's attachment, so each row reports its own
				// entry.
				binding.getRoot().setOnClickListener((view) -> {
					attachmentClicked(attachmentCallback, attachment, view);
				});
				++i;
			}
		}

	}

	/**
	 * A null callback makes the click a no-op; the view argument is ignored.
	 */
	private static final void attachmentClicked(ValueCallback<Attachment> callback, Attachment
			attachment, View it) {
		Intrinsics.checkNotNullParameter(attachment, "$attachment");
		if (callback != null) {
			callback.onValueReceived(attachment);
		}

	}

	/**
	 * Inflates exactly one two-line row, even when both values are null.
	 */
	public static final void bindAddress(@NotNull ViewGroup viewGroup,
	                                     @Nullable String address,
	                                     @Nullable String addressNumber) {
		Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
		viewGroup.removeAllViews();
		TwoLineItemBinding binding = TwoLineItemBinding.inflate(
				LayoutInflater.from(viewGroup.getContext()),
				viewGroup,
				true
		);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026ontext), viewGroup, true)");
		// A null address shows as empty text.
		binding.setPrimaryText(address != null ? address : "");
		String secondaryText;
		// The secondary text comes from StringUtilsKt.groupWithSpaces with group size 4; it falls
		// back to empty text when addressNumber or that result is null.
		if (addressNumber != null) {
			secondaryText = StringUtilsKt.groupWithSpaces(addressNumber, 4);
			if (secondaryText != null) {
				binding.setSecondaryText(secondaryText);
				return;
			}
		}

		secondaryText = "";
		binding.setSecondaryText(secondaryText);
	}

	/**
	 * Adds one InfoBinding row per Cost in list order; a null list leaves the group empty.
	 */
	public static final void bindItems(@NotNull ViewGroup viewGroup,
	                                   @Nullable List<Cost> items) {
		Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
		viewGroup.removeAllViews();
		if (items != null) {
			Iterator<Cost> iterator = items.iterator();

			while (iterator.hasNext()) {

				Object element = iterator.next();
				final Cost item = (Cost) element;

				InfoBinding binding = InfoBinding.inflate(
						LayoutInflater.from(viewGroup.getContext()),
						viewGroup,
						true
				);
				Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            Lay\u2026           true\n        )");
				binding.setModel(item);
			}
		}

	}

	/**
	 * Expands only the row whose index equals selectedItemPosition; with null, or a position
	 * outside the list, no row is expanded. For example, position 1 in a three-item list expands
	 * the second row.
	 */
	public static final void bindSelectableItems(@NotNull ViewGroup viewGroup,
	                                             @Nullable List<ProductInfo> productInfoList,
	                                             @Nullable Integer selectedItemPosition,
	                                             @Nullable ValueCallback<Integer> onItemClickListener) {
		Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
		viewGroup.removeAllViews();
		if (productInfoList != null) {
			int i = 0;
			Iterator<ProductInfo> iterator = productInfoList.iterator();

			while (iterator.hasNext()) {
				// The click lambda needs a final copy of the counter because i changes on each
				// pass.
				final int index = i;

				Object item = iterator.next();
				final ProductInfo productInfo = (ProductInfo) item;

				SummaryBinding binding = SummaryBinding.inflate(
						LayoutInflater.from(viewGroup.getContext()),
						viewGroup,
						true
				);
				Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            Lay\u2026           true\n        )");
				binding.setDetails(productInfo);
				binding.setExpanded(selectedItemPosition != null && index == selectedItemPosition
						.intValue());
				binding.getRoot().setOnClickListener((view) -> {
					itemClicked(onItemClickListener, index, view);
				});
				++i;
			}
		}

	}

	/**
	 * Forwards the row index; a null callback ignores the click.
	 */
	private static final void itemClicked(@Nullable ValueCallback<Integer> callback, int i, View it) {
		if (callback != null) {
			callback.onValueReceived(i);
		}

	}
}
