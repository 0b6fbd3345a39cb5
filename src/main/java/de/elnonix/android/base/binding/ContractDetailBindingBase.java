/*
 * Extends ContractFormBinding with its own typed fields for the order overview's 33 views and
 * three variables: the contract view model and the save and cancel listeners. The constructor
 * hands every view to the parent in the same order and then keeps its own reference to each, so
 * code typed against either class reaches the same view objects. getContract overrides the
 * parent's accessor and returns this class's contract field.
 */
package de.elnonix.android.base.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import de.elnonix.android.base.contractextension.ContractExtensionViewModel;
import de.elnonix.android.base.view.DecoratedTextView;

/**
 * Base binding for the fragment_order_overview layout, the cart page of the contract extension:
 * the selected tariff, its prices and durations, the EECC document links, the consent switch and
 * the order button. ContractFormBinding holds the same views in the same order under other names,
 * and ContractDocumentsFragment inflates the layout through it.
 */
public abstract class ContractDetailBindingBase extends ContractFormBinding {
  @NonNull
  public final TextView laterPriceLabelText;

  @NonNull
  public final TextView laterPriceText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView noticePeriodText;

  /**
   * The four numbered link views and detailsLinkView are typed as DecoratedTextView, so callers
   * can use that class's own methods on them without a cast.
   */
  @NonNull
  public final DecoratedTextView secondLinkView;

  @NonNull
  public final DecoratedTextView thirdLinkView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final SwitchCompat consentSwitch;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView extensionDurationText;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final TextView tariffInfoText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView tariffLabel;

  @NonNull
  public final TextView contractDurationText;

  @NonNull
  public final DecoratedTextView detailsLinkView;

  @NonNull
  public final DecoratedTextView fourthLinkView;

  @NonNull
  public final DecoratedTextView firstLinkView;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView tariffDescriptionText;

  @NonNull
  public final TextView tariffNameText;

  @NonNull
  public final LinearLayout tariffNameContainer;

  @NonNull
  public final TextView tariffNoteText;

  @NonNull
  public final TextView tariffPriceText;

  @NonNull
  public final LinearLayout tariffPriceContainer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout handlerInstructionsContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final LinearLayout totalPriceContainer;

  @NonNull
  public final TextView handlerInstructionsText;

  /**
   * getContract below returns this field, so a concrete subclass must store into it for
   * getContract to see the value.
   */
  @Nullable
  protected ContractExtensionViewModel contract;

  /**
   * These listeners have no setter or getter here, so only this class, its package and subclasses
   * can assign them.
   */
  @Nullable
  protected View.OnClickListener onSaveListener;

  @Nullable
  protected View.OnClickListener onCancelListener;

  /**
   * The parameters follow the parent constructor's order one for one. Swapping two of the same
   * type, such as two TextViews, still compiles but binds the wrong views.
   */
  protected ContractDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView laterPriceLabelText,
      TextView laterPriceText,
      Button submitButton,
      TextView introText,
      TextView noticePeriodText,
      DecoratedTextView secondLinkView,
      DecoratedTextView thirdLinkView,
      TextView hintText,
      TextView detailsText,
      SwitchCompat consentSwitch,
      TextView priceLabel,
      TextView extensionDurationText,
      TextView durationLabel,
      TextView tariffInfoText,
      TextView headerText,
      TextView tariffLabel,
      TextView contractDurationText,
      DecoratedTextView detailsLinkView,
      DecoratedTextView fourthLinkView,
      DecoratedTextView firstLinkView,
      TextView sectionTitle,
      TextView tariffDescriptionText,
      TextView tariffNameText,
      LinearLayout tariffNameContainer,
      TextView tariffNoteText,
      TextView tariffPriceText,
      LinearLayout tariffPriceContainer,
      TextView footerText,
      LinearLayout handlerInstructionsContainer,
      View divider,
      TextView totalPriceText,
      LinearLayout totalPriceContainer,
      TextView handlerInstructionsText) {
    // The parent runs first and receives the views under its own names. _localFieldCount is passed
    // through unchanged.
    super(_bindingComponent, _root, _localFieldCount, laterPriceLabelText, laterPriceText, submitButton, introText, noticePeriodText, secondLinkView, thirdLinkView, hintText, detailsText, consentSwitch, priceLabel, extensionDurationText, durationLabel, tariffInfoText, headerText, tariffLabel, contractDurationText, detailsLinkView, fourthLinkView, firstLinkView, sectionTitle, tariffDescriptionText, tariffNameText, tariffNameContainer, tariffNoteText, tariffPriceText, tariffPriceContainer, footerText, handlerInstructionsContainer, divider, totalPriceText, totalPriceContainer, handlerInstructionsText);
    // Each assignment below stores the same object the parent just received. Nothing is copied or
    // wrapped, so a change made through one field shows through the other.
    this.laterPriceLabelText = laterPriceLabelText;
    this.laterPriceText = laterPriceText;
    this.submitButton = submitButton;
    this.introText = introText;
    this.noticePeriodText = noticePeriodText;
    this.secondLinkView = secondLinkView;
    this.thirdLinkView = thirdLinkView;
    this.hintText = hintText;
    this.detailsText = detailsText;
    this.consentSwitch = consentSwitch;
    this.priceLabel = priceLabel;
    this.extensionDurationText = extensionDurationText;
    this.durationLabel = durationLabel;
    this.tariffInfoText = tariffInfoText;
    this.headerText = headerText;
    this.tariffLabel = tariffLabel;
    this.contractDurationText = contractDurationText;
    this.detailsLinkView = detailsLinkView;
    this.fourthLinkView = fourthLinkView;
    this.firstLinkView = firstLinkView;
    this.sectionTitle = sectionTitle;
    this.tariffDescriptionText = tariffDescriptionText;
    this.tariffNameText = tariffNameText;
    this.tariffNameContainer = tariffNameContainer;
    this.tariffNoteText = tariffNoteText;
    this.tariffPriceText = tariffPriceText;
    this.tariffPriceContainer = tariffPriceContainer;
    this.footerText = footerText;
    this.handlerInstructionsContainer = handlerInstructionsContainer;
    this.divider = divider;
    this.totalPriceText = totalPriceText;
    this.totalPriceContainer = totalPriceContainer;
    this.handlerInstructionsText = handlerInstructionsText;
  }

  /**
   * Returns null until a contract is stored, for example before the concrete binding's setter has
   * run.
   */
  @Nullable
  @Override
  public ContractExtensionViewModel getContract() {
    return contract;
  }
}
