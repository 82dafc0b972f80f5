/*
 * Converts between a section's own item positions and adapter positions, and reports the section,
 * header and footer positions.
 */
package com.lanrobex.app.ui.widget.sectioned;

interface SectionPositionIdentifier {

    int getPositionInAdapter(int positionInSection);

    int getPositionInSection(int positionInAdapter);

    int getSectionPosition();

    int getHeaderPosition();

    int getFooterPosition();
}
