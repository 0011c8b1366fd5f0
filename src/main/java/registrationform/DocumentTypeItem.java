package registrationform;

import app.payment3.DocumentType;

import sectionlist.DiffableItem;

/**
 * List item for one document type and whether it is selected.
 */
public final class DocumentTypeItem extends DiffableItem {
    public final boolean selected;
    public final DocumentType documentType;

    public DocumentTypeItem(DocumentType documentType, boolean selected) {
        this.documentType = documentType;
        this.selected = selected;
    }

    /**
     * Two items match here when they hold the same documentType.
     */
    @Override
    public final boolean compareItem(DiffableItem diffableItem) {
        return this.documentType == ((DocumentTypeItem) diffableItem).documentType;
    }

    @Override
    public final boolean compareContent(DiffableItem diffableItem) {
        // Content matches when both hold the same documentType reference and selected flag.
        return this.documentType == ((DocumentTypeItem) diffableItem).documentType
                && this.selected == ((DocumentTypeItem) diffableItem).selected;
    }
}
